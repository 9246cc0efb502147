/*
 * Sends the new password with its email and hash in one UpdatePassword request, and checks
 * candidate passwords against the server's strength endpoint through UserAPI. Results leave only
 * through LiveData values posted from callbacks. apiError and connectionError are shared by both
 * operations, so an observer cannot tell from them alone which call failed.
 */
package com.prinotro.auth.resetPassword.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prinotro.auth.login.model.repository.UserAPI
import com.prinotro.auth.resetPassword.model.repository.ResetPasswordAPI
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UpdatePassword

class UpdatePasswordVM(app: Application) : BaseVM(app) {
    private val resetPasswordApi = ResetPasswordAPI()
    private val userApi = UserAPI()
    val successUpdate = MutableLiveData<Boolean>()
    val apiError = MutableLiveData<APIError>()
    val connectionError = MutableLiveData<Boolean>()
    val passwordStrength = MutableLiveData<Int>()
    /**
     * Starts as false, unlike the other fields, so an observer sees the password as not acceptable
     * before any check completes.
     */
    val isPasswordAcceptable = MutableLiveData(false)
    val isValidatingPassword = MutableLiveData<Boolean>()

    fun updatePassword(
        hash: String,
        email: String,
        password: String
    ) {
        val request = UpdatePassword(
            email = email,
            password = password,
            hash = hash
        )
        resetPasswordApi.updatePassword(
            request = request,
            success = { successUpdate.postValue(true) },
            error = { apiError.postValue(it) },
            onNoConnection = { connectionError.postValue(true) },
            onError = { apiError.postValue(APIError.default) }
        )
    }

    fun getPasswordStrength(password: String) {
        // The shared UserAPI is told to cancel before each new check starts. isValidatingPassword
        // then stays true until one of the four callbacks resets it.
        userApi.cancelGetPasswordStrength()
        isValidatingPassword.postValue(true)
        userApi.getPasswordStrength(
            password = password,
            success = {
                passwordStrength.postValue(it.levelStrength)
                isPasswordAcceptable.postValue(it.isAcceptable && password.length > 7)
                isValidatingPassword.postValue(false)
            },
            error = {
                apiError.postValue(it)
                postDefaultPassword()
            },
            onNoConnection = {
                connectionError.postValue(true)
                postDefaultPassword()
            },
            onError = {
                apiError.postValue(APIError.default)
                postDefaultPassword()
            }
        )
    }

    /**
     * Shared reset for all three failure callbacks: strength 0, not acceptable, and validation
     * over, so a failed check never leaves the previous result showing.
     */
    private fun postDefaultPassword() {
        isValidatingPassword.postValue(false)
        passwordStrength.postValue(0)
        isPasswordAcceptable.postValue(false)
    }
}
