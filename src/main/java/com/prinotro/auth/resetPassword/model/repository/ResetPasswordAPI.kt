/*
 * Wraps the auth service's password-reset calls, which request a recovery email, validate a reset
 * hash and set a new password, in callback-based methods. Each method gets the service from
 * ServiceManager, forwards its input, and sends the result to one of four callbacks: success, API
 * error, connection error or expired token. Only validateHash changes the result, reducing the
 * response to a Boolean.
 */
package com.prinotro.auth.resetPassword.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UpdatePassword
import com.prinotro.sdk.model.request.ValidateHash
import com.prinotro.sdk.services.AuthService

class ResetPasswordAPI {

    /**
     * This is a function, not a stored field, so every request uses whatever auth service
     * ServiceManager holds at call time.
     */
    private fun service(): AuthService = ServiceManager.service.auth

    fun recoverPassword(
        email: String,
        onSuccess: () -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        // The service's onUnknownError is routed to the caller's onError, while the success and
        // connection callbacks are wrapped in lambdas.
        service().recoverPassword(email,
            onSuccess = {
                onSuccess()
            },
            onUnknownError = onError,
            onConnectionError = { onConnectionError() },
            onTokenExpired = onTokenExpired
        )
    }

    fun validateHash(
        request: ValidateHash,
        onSuccess: (Boolean) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        // A null isValid in the response reaches onSuccess as false, so a missing flag counts as
        // an invalid hash.
        service().validateHash(
            request = request,
            onSuccess = {
                onSuccess(it.isValid ?: false)
            },
            onUnknownError = onError,
            onConnectionError = { onConnectionError() },
            onTokenExpired = onTokenExpired
        )
    }

    fun updatePassword(
        request: UpdatePassword,
        onSuccess: () -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        service().updatePassword(
            request = request,
            onSuccess = {
                onSuccess()
            },
            onUnknownError = onError,
            onConnectionError = { onConnectionError() },
            onTokenExpired = onTokenExpired
        )
    }

}
