/*
 * Signs users in by email or Facebook through the SDK auth service, converting each SDK response
 * to the shared User model; errors, connection failures and token expiry go to the caller's
 * callbacks unchanged.
 */
package com.prinotro.auth.login.model.repository

import com.prinotro.auth.login.helpers.toModel
import com.prinotro.base.ServiceManager
import com.prinotro.base.shared.model.User
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.Login
import com.prinotro.sdk.model.request.LoginWithFacebook
import com.prinotro.sdk.services.AuthService

class SignInAPI {

    /**
     * Read once when the object is built, so ServiceManager must already provide a service at
     * construction, and later replacements there are not seen by this instance.
     */
    private val mService: AuthService = ServiceManager.getService().auth

    fun loginWithEmail(
        request: Login,
        onSuccess: (User) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        mService.login(
            params = request,
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() },
            onTokenExpired = onTokenExpired
        )
    }

    /**
     * Same callback wiring as loginWithEmail; only the request type and SDK call differ.
     */
    fun loginWithFacebook(
        request: LoginWithFacebook,
        onSuccess: (User) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        mService.loginWithFacebook(
            params = request,
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() },
            onTokenExpired = onTokenExpired
        )
    }
}
