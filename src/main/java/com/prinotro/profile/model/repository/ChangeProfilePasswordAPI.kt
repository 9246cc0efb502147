/*
 * Wraps the user service's password calls so that callers see only success, an API error or a
 * network failure. Both methods pass their callbacks on to the service. When the service reports
 * an expired token, AuthHelper renews it and the same method is called again with the same
 * arguments and callbacks. A failed renewal goes to onError. A strength check cancels any pending
 * one before it starts.
 */
package com.prinotro.profile.model.repository

import android.content.Context
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserChangePassword
import com.prinotro.sdk.model.response.StrengthPasswordJSON
import com.prinotro.sdk.services.UserService

class ChangeProfilePasswordAPI(private val context: Context) {

    /**
     * Read from ServiceManager when the object is built; as a public var, another UserService can
     * be assigned before the calls.
     */
    var userService: UserService = ServiceManager.getService().user

    fun validatePasswordStrength(password: String,
                                 onSuccess: ((result: StrengthPasswordJSON) -> Unit),
                                 onError: ((error: APIError) -> Unit),
                                 onNetworkFail: (() -> Unit)) {

        // Cancelling first keeps a check for an older password from running alongside the new one.
        userService.cancelValidatePasswordStrength()
        // onCancel is empty, so a cancelled check calls none of the caller's callbacks.
        userService.validatePasswordStrength(password, onSuccess, onError, onConnectionError = {
            onNetworkFail()
        }, onTokenExpired = {
            AuthHelper.renewAuthToken(context, onSuccess = {
                validatePasswordStrength(password, onSuccess, onError, onNetworkFail)
            }, onError = {
                onError(it)
            })
        }, onCancel = {})
    }

    fun changePassword(userAddress: UserChangePassword,
                       onSuccess: () -> Unit,
                       onError: ((error: APIError) -> Unit),
                       onNetworkFail: () -> Unit) {

        // The first trailing lambda maps a connection failure to onNetworkFail; the second handles
        // an expired token by renewing it and retrying.
        userService.changePassword(userAddress, onSuccess, onError, {
            onNetworkFail()
        }, {
            AuthHelper.renewAuthToken(context, onSuccess = {
                changePassword(userAddress, onSuccess, onError, onNetworkFail)
            }, onError = {
                onError(it)
            })
        })
    }
}
