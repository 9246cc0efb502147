/*
 * Runs the hash check and the resend-email request on viewModelScope, passes the injected
 * dispatcher to the repository, and reports outcomes through LiveData for observers. Success
 * values are posted first, then every result goes through handleErrors, which posts failure
 * details and connection errors.
 */
package com.prinotro.auth.resetPassword.validateHash.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinotro.auth.resetPassword.validateHash.model.repository.ValidateHashRepository
import com.prinotro.base.log.LogHandler
import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.models.request.ValidateHash
import com.prinotro.sdk.v2.parses.model.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ValidateHashVM(
  private val repository: ValidateHashRepository,
  private val dispatcher: CoroutineDispatcher
) : ViewModel() {
  val hashIsValid = MutableLiveData<Boolean>()
  val successRequest = MutableLiveData<Boolean>()
  /**
   * Pairs the result code, which may be null, with the message that has that code appended.
   */
  val error = MutableLiveData<Pair<Int?, String>>()
  val connectionError = MutableLiveData<Boolean>()

  fun validateHashFromEmail(hash: String, email: String) {
    val validateHash = ValidateHash(email, hash)

    viewModelScope.launch {
      val result = repository.validateHash(dispatcher, validateHash)

      if (result.isSuccess) {
        val response = result.value
        // If responseData is null, false is posted instead of leaving hashIsValid unset.
        hashIsValid.postValue(response.responseData?.isValid ?: false)
      }

      // Runs for every result, but does nothing unless the result is a failure or a connection
      // error.
      handleErrors(result)
    }
  }

  fun resendEmail(email: String) {
    val requestReset = RequestReset(email)

    viewModelScope.launch {
      val result = repository.requestReset(dispatcher, requestReset)

      if (result.isSuccess) {
        val response = result.value
        successRequest.postValue(
          response.responseData?.status ?: false
        )
      }

      handleErrors(result)
    }
  }

  /**
   * The two checks are independent, so a result that is both a failure and a connection error
   * posts to both error and connectionError.
   */
  private fun handleErrors(result: Result<*>) {
    if (result.isFailure) {
      var code = result.code
      var message = result.exception.message ?: ""

      LogHandler.setCaughtException(
        code.toString(),
        message,
        result.exception
      )
      // The code is appended only after logging, so the log gets the bare message while observers
      // get, for example, "Timeout (504)"; a null code gives "Timeout (null)".
      message += " ($code)"
      error.postValue(Pair(code, message))
    }

    if (result.isConnectionError) {
      connectionError.postValue(true)
    }

  }
}
