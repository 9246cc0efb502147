/*
 * Wraps the login, password-recovery and token-renewal endpoints. Each method starts one
 * asynchronous call and routes its outcome to the given callbacks through send. The type argument
 * of send comes from the success callback's parameter type, and it sets what responseData is
 * parsed into. The callbacks run on the main thread, through the executor set in BaseService.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.Login
import com.prinotro.sdk.model.request.LoginWithFacebook
import com.prinotro.sdk.model.request.UpdatePassword
import com.prinotro.sdk.model.request.ValidateHash
import com.prinotro.sdk.model.response.LoginDataJSON
import com.prinotro.sdk.v2.models.response.password.PasswordResetJSON
import com.prinotro.sdk.v2.models.response.password.ValidateHashJSON

class AuthService(client: PrinotroClient) : BaseService(client) {

    fun login(params: Login,
              onSuccess: (LoginDataJSON) -> Unit,
              onError: (APIError) -> Unit,
              onConnectionError: (Throwable) -> Unit,
              onTokenExpired: () -> Unit) {
        // The callbacks are passed in send's own order: success, error, connection failure,
        // expired token. A cancel does nothing here.
        api.login(params).send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun loginWithFacebook(params: LoginWithFacebook,
                          onSuccess: (LoginDataJSON) -> Unit,
                          onError: (APIError) -> Unit,
                          onConnectionError: (Throwable) -> Unit,
                          onTokenExpired: () -> Unit) {
        api.loginWithFacebook(params).send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    /**
     * Asks the server to mail a reset link.
     */
    fun recoverPassword(email: String,
                        onSuccess: (PasswordResetJSON) -> Unit,
                        onUnknownError: (APIError) -> Unit,
                        onConnectionError: (Throwable) -> Unit,
                        onTokenExpired: () -> Unit) {
        // The address goes in a one-entry map under the key "email".
        api.recoverPassword(mapOf("email" to email))
            .send(onSuccess, onUnknownError, onConnectionError, onTokenExpired)
    }

    /**
     * validateHash and updatePassword report server refusals through onUnknownError, which fills
     * send's error slot.
     */
    fun validateHash(request: ValidateHash,
                     onSuccess: (ValidateHashJSON) -> Unit,
                     onUnknownError: (APIError) -> Unit,
                     onConnectionError: (Throwable) -> Unit,
                     onTokenExpired: () -> Unit) {
        api.validateHash(request).send(onSuccess, onUnknownError, onConnectionError, onTokenExpired)
    }

    fun updatePassword(request: UpdatePassword,
                       onSuccess: (PasswordResetJSON) -> Unit,
                       onUnknownError: (APIError) -> Unit,
                       onConnectionError: (Throwable) -> Unit,
                       onTokenExpired: () -> Unit) {
        api.updatePassword(request).send(onSuccess, onUnknownError, onConnectionError, onTokenExpired)
    }

    /**
     * Trades the user token for a new auth token; a refused renewal is an error.
     */
    fun renewAuthToken(token: String,
                       success: (String) -> Unit,
                       error: (APIError) -> Unit,
                       failure: () -> Unit) {
        // The answer is parsed as LoginDataJSON, but success gets only its authToken, so callers
        // receive a bare string.
        api.renewAuthToken(mapOf("token" to token)).send<LoginDataJSON>({
            // A null authToken reaches error as APIError.default, and so does an expired token in
            // the last lambda. A transport failure calls failure with its throwable discarded.
            it.authToken?.let(success) ?: error(APIError.default)
        }, error, { failure() }, { error(APIError.default) })
    }
}
