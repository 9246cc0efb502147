/*
 * Exposes the SDK user service to the login flow: fetching a user, checking password strength,
 * creating an account and updating basic info. Each call passes the request through, maps the SDK
 * result with a toModel overload chosen by its type, and forwards errors, connection failures and
 * token expiry to the caller.
 */
package com.prinotro.auth.login.model.repository

import com.prinotro.auth.login.helpers.toModel
import com.prinotro.auth.login.model.data.Password
import com.prinotro.auth.login.model.data.UserUpdated
import com.prinotro.base.ServiceManager
import com.prinotro.base.shared.helpers.toModel
import com.prinotro.base.shared.model.User
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.CreateAccount
import com.prinotro.sdk.model.request.UserBasicInfos
import com.prinotro.sdk.model.request.UserData
import com.prinotro.sdk.services.UserService

class UserAPI {

    /**
     * Resolved again on every call, so each request and the cancel below use whatever service
     * ServiceManager holds at that moment.
     */
    private fun service(): UserService = ServiceManager.getService().user

    fun getUserData(
        request: UserData,
        onSuccess: (User) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        service().getUserData(
            request = request,
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() },
            onTokenExpired = onTokenExpired
        )
    }

    /**
     * Sends the raw password text as the request and maps the result to a Password model.
     */
    fun getPasswordStrength(
        request: String,
        onSuccess: (Password) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        service().validatePasswordStrength(
            request = request,
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() },
            onTokenExpired = onTokenExpired
        )
    }

    /**
     * Delegates to the SDK cancel; this class keeps no handle to the pending request, so which
     * check is cancelled is up to the service.
     */
    fun cancelGetPasswordStrength() = service().cancelValidatePasswordStrength()

    fun createAccount(
        request: CreateAccount,
        onSuccess: (User) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        service().createAccount(
            request = request,
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() },
            onTokenExpired = onTokenExpired
        )
    }

    /**
     * Returns a UserUpdated model rather than a full User, unlike the other calls here.
     */
    fun updateBasicInfo(
        request: UserBasicInfos,
        onSuccess: (UserUpdated) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        service().updateBasicInfos(
            request = request,
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() },
            onTokenExpired = onTokenExpired
        )
    }
}
