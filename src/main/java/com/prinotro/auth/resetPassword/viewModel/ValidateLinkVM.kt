/*
 * Checks a hash and email pair with the server through ResetPasswordAPI and can request the
 * recovery email again. Both calls report only through LiveData, and they share apiError and
 * connectionError.
 */
package com.prinotro.auth.resetPassword.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prinotro.auth.resetPassword.model.repository.ResetPasswordAPI
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.ValidateHash

class ValidateLinkVM(app: Application) : BaseVM(app) {
    private val resetPasswordApi = ResetPasswordAPI()
    val hashIsValid = MutableLiveData<Boolean>()
    val successRecover = MutableLiveData<Boolean>()
    var apiError = MutableLiveData<APIError>()
    var connectionError = MutableLiveData<Boolean>()

    fun validateHashFromEmail(hash: String, email: String) {
        val request = ValidateHash(
            email = email,
            hash = hash
        )
        resetPasswordApi.validateHash(
            request = request,
            success = { hashIsValid.postValue(it) },
            error = { apiError.postValue(it) },
            onNoConnection = { connectionError.postValue(true) },
            onError = { apiError.postValue(APIError.default) }
        )
    }

    /**
     * Makes the same recoverPassword call as RecoverPasswordVM, with the same error mapping.
     * Success is posted to this class's successRecover.
     */
    fun resendEmail(email: String) {
        resetPasswordApi.recoverPassword(
            email = email,
            success = { successRecover.postValue(true) },
            error = { apiError.postValue(it) },
            onNoConnection = { connectionError.postValue(true) },
            onError = { apiError.postValue(APIError.default) }
        )
    }
}
