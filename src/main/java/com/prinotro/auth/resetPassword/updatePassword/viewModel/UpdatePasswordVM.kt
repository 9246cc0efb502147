/*
 * Runs the update-password screen. It sends the new password, with the reset hash and email,
 * through the repository, and rates a password's strength while the user types. Results go out
 * through LiveData with postValue, so code in any coroutine can publish them. Each
 * getPasswordStrength call cancels the earlier strength job before it starts a new one. Every
 * result passes through handleErrors, which publishes an error text or a connection flag and
 * resets the strength fields.
 */
package com.prinotro.auth.resetPassword.updatePassword.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinotro.auth.model.Password
import com.prinotro.auth.resetPassword.updatePassword.model.toModel
import com.prinotro.auth.resetPassword.updatePassword.model.repository.UpdatePasswordRepository
import com.prinotro.base.log.LogHandler
import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.request.UpdatePassword
import com.prinotro.sdk.v2.models.request.ValidateStrength
import com.prinotro.sdk.v2.models.response.password.PasswordResetJSON
import com.prinotro.sdk.v2.parses.model.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class UpdatePasswordVM(private val repository: UpdatePasswordRepository,
                       private val dispatcher: CoroutineDispatcher): ViewModel(){

    val successUpdate: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<String> = MutableLiveData()
    val connectionError: MutableLiveData<Boolean> = MutableLiveData()

    val passwordStrength: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts at false, so the password counts as unacceptable until a check succeeds.
     */
    val isPasswordAcceptable: MutableLiveData<Boolean> = MutableLiveData(false)
    val isValidatingPassword: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The latest strength check, kept so that the next call can cancel it.
     */
    private var currentValidationJob: Job? = null

    fun updatePassword(hash: String, email: String, password: String) {
        val updatePassword = UpdatePassword(email, password, hash)
        viewModelScope.launch {
            val result: Result<PrinotroResponse<PasswordResetJSON>> = repository.updatePassword(dispatcher, updatePassword)
            if (result.isSuccess) {
                // A success whose body or status is missing is posted as false.
                val status = result.value?.responseData?.status ?: false
                successUpdate.postValue(status)
            }
            // Runs for every result but acts only on a failure or a connection error.
            handleErrors(result)
        }
    }

    fun getPasswordStrength(password: String) {
        createValidationJob(password)
        // Only a successful check or an error path, through postDefaultPassword, sets this back to
        // false.
        isValidatingPassword.postValue(true)
        currentValidationJob?.start()
    }

    private fun createValidationJob(password: String) {
        // Cancels the earlier check so that a result it has not yet posted does not follow the
        // newer one.
        currentValidationJob?.apply {
            cancelChildren()
            cancel()
        }
        currentValidationJob = null

        currentValidationJob = viewModelScope.async {
            val passwordModel =
                ValidateStrength(password)
            val response = repository.validateStrength(dispatcher, passwordModel)
            if (response.isSuccess) {
                val passwordModelRemote: Password? = response.value?.responseData?.toModel()
                val strengthValue = getStrengthValue(password, passwordModelRemote)
                // With no remote model the password is unacceptable, whatever its strength.
                val isAcceptable = passwordModelRemote?.isAcceptable(strengthValue)?: false
                isValidatingPassword.postValue(false)
                passwordStrength.postValue(strengthValue)
                isPasswordAcceptable.postValue(isAcceptable)
            }
            handleErrors(response)
        }
    }

    private fun getStrengthValue(
        password: String,
        passwordModelRemote: Password?
    ): Int {
        val levelStrength =
            passwordModelRemote?.levelStrength ?: 0
        val length = password.length
        var strengthValue = levelStrength
        // Any non-empty password under 8 characters becomes 1: length 5 at level 3 gives 1. Length
        // 10 at level 0 gives 1, and length 10 at level 3 stays 3. An empty password keeps the
        // server level, or 0.
        if ((length > 0 && levelStrength == 0) || length in (1..7)) {
            strengthValue = 1
        }
        return strengthValue
    }

    /**
     * Sets the meter to 0, clears the validating flag and marks the password unacceptable after
     * any error.
     */
    private fun postDefaultPassword() {
        isValidatingPassword.postValue(false)
        passwordStrength.postValue(0)
        isPasswordAcceptable.postValue(false)
    }

    private fun handleErrors(result: Result<*>) {
        if (result.isFailure) {
            val code = result.code
            val message = result.exception.message ?: ""
            LogHandler.setCaughtException(code.toString(), message, result.exception)
            // For example, message "Timeout" with code 408 gives "Timeout (408)".
            val errorMessage = "$message ($code)"
            error.postValue(errorMessage)
            postDefaultPassword()
        }

        // This is checked apart from isFailure, so a result that is both sends both signals.
        if(result.isConnectionError){
            connectionError.postValue(true)
            postDefaultPassword()

        }
    }
}
