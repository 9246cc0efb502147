/*
 * Relays a profile password change to ChangeProfilePasswordAPI. validatePasswordStrength passes
 * the candidate password and its three callbacks straight through. changePassword wraps the
 * current and new passwords together with the stored user id and token before sending them. The
 * view model keeps no state beyond the API object and PreferencesHelper, so results reach callers
 * only through the callbacks.
 */
package com.prinotro.profile.viewModel

import android.app.Application
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.util.BaseViewModel
import com.prinotro.profile.model.repository.ChangeProfilePasswordAPI
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.PasswordInfo
import com.prinotro.sdk.model.request.UserChangePassword
import com.prinotro.sdk.model.response.StrengthPasswordJSON

class ChangeProfilePasswordVM(val app: Application) : BaseViewModel(app){

    private val changeProfilePasswordAPI = ChangeProfilePasswordAPI(app)
    var preferences: PreferencesHelper = PreferencesHelper(app)

    fun validatePasswordStrength(password: String,
                                 strengthPassword: (StrengthPasswordJSON) -> Unit,
                                 onError: (APIError) -> Unit,
                                 onNetworkFail: () -> Unit) {

        changeProfilePasswordAPI.validatePasswordStrength(password,
                strengthPassword,
                onError,
                onNetworkFail)

    }

    fun changePassword(password: String,
                       newPassword: String,
                       onSuccess: () -> Unit,
                       onError: (APIError) -> Unit,
                       onNetworkFail: () -> Unit) {

        val passwordInfo = PasswordInfo(
                currentPassword = password,
                newPassword = newPassword)

        // If the user id or token is missing from preferences, it falls back to an empty string
        // rather than stopping the call, so the request is still sent to the API.
        val data = UserChangePassword(userId = preferences.userId ?: "",
                token = preferences.token ?: "",
                data = passwordInfo)

        changeProfilePasswordAPI.changePassword(data,
                onSuccess,
                onError,
                onNetworkFail)
    }
}
