/*
 * Asks ResetPasswordAPI to start password recovery for an email and turns its four callbacks into
 * LiveData events. Success posts true, a server error posts its APIError, no connection posts true
 * to connectionError, and any other failure posts APIError.default, so the screen only observes.
 */
package com.prinotro.auth.resetPassword.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prinotro.auth.resetPassword.model.repository.ResetPasswordAPI
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.sdk.errors.APIError

class RecoverPasswordVM(app: Application) : BaseVM(app) {
    private val resetPasswordApi = ResetPasswordAPI()
    var successRecover = MutableLiveData<Boolean>()
    var apiError = MutableLiveData<APIError>()
    var connectionError = MutableLiveData<Boolean>()

    fun recoverPassword(email: String) {
        resetPasswordApi.recoverPassword(
            email = email,
            success = { successRecover.postValue(true) },
            error = { apiError.postValue(it) },
            onNoConnection = { connectionError.postValue(true) },
            onError = { apiError.postValue(APIError.default) }
        )
    }
}
