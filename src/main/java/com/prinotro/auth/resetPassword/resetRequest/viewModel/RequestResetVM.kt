/*
 * Sends a password-reset request for an email and reports the outcome through three LiveData
 * fields. The repository call runs in viewModelScope with the injected dispatcher. A successful
 * result posts its response status. Every result then goes through handleErrors, which can log a
 * failure, post an error message and set the connection flag.
 */
package com.prinotro.auth.resetPassword.resetRequest.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinotro.auth.resetPassword.resetRequest.model.repository.RequestResetRepository
import com.prinotro.base.log.LogHandler
import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.parses.model.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class RequestResetVM(
    private val repository: RequestResetRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    val error = MutableLiveData<String>()
    val connectionError = MutableLiveData<Boolean>()
    val successRequest = MutableLiveData<Boolean>()

    fun recoverPassword(email: String) {
        val request = RequestReset(email)

        viewModelScope.launch {
            val result = repository.requestReset(dispatcher, request)

            if (result.isSuccess()) {
                val response = result.value
                // A missing response body or status posts false rather than success.
                successRequest.postValue(response.responseData?.status ?: false)
            }

            handleErrors(result)
        }
    }

    private fun handleErrors(result: Result<*>) {
        if (result.isFailure()) {
            val code = result.code
            val message = result.exception.message.orEmpty()
            val logCode = code.toString()
            val logException = result.exception

            LogHandler.setCaughtException(logCode, message, logException)
            // Posts the message followed by the code in brackets, e.g. "Not found (404)"; an
            // exception with no message posts " (404)".
            error.postValue("$message ($logCode)")
        }

        if (result.isConnectionError()) {
            connectionError.postValue(true)
        }
    }
}
