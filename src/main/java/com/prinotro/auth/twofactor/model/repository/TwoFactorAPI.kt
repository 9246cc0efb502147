/*
 * Wraps the ticket and user services for the two-factor flow and passes each request and its
 * callbacks straight through. Requesting an SMS and validating the received code call the same
 * authenticationUserDevice method and differ in the device object they send. A token alone asks
 * for a code, while token, code and device submit it.
 */
package com.prinotro.auth.twofactor.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserData
import com.prinotro.sdk.model.response.AuthenticationUserDeviceJSON
import com.prinotro.sdk.model.response.UserDataJSON
import com.prinotro.sdk.request.AuthenticationUserDevice
import com.prinotro.sdk.services.TicketService
import com.prinotro.sdk.services.UserService

class TwoFactorAPI {

    /**
     * Read through a getter on every access, so each call uses whatever service ServiceManager
     * holds at that moment.
     */
    private val service: TicketService
        get() = ServiceManager.service.ticket

    private val userService: UserService
        get() = ServiceManager.service.user

    fun sendSmsToAuthentication(
            userToken: String,
            onSuccess: (AuthenticationUserDeviceJSON) -> Unit = {},
            onOtpRequired: (expiredTime: Int) -> Unit,
            onError: (APIError) -> Unit,
            onNetworkFail: () -> Unit,
            onTokenExpired: () -> Unit
    ) {
        // Only the token is set, which separates this request from validation on the same
        // endpoint.
        val deviceObject = AuthenticationUserDevice(userToken)
        service.authenticationUserDevice(deviceObject, onSuccess, onOtpRequired, onError, {
            onNetworkFail.invoke() }, onTokenExpired)
    }

    fun validateReceivedSmsCode(
            userToken: String,
            device: String,
            code: String,
            onSuccess: (AuthenticationUserDeviceJSON) -> Unit,
            onOtpRequired: (expiredTime: Int) -> Unit = {},
            onError: (APIError) -> Unit,
            onNetworkFail: () -> Unit,
            onTokenExpired: () -> Unit
    ) {
        // The code argument comes before the device here, the reverse of this method's parameter
        // order.
        val deviceObject = AuthenticationUserDevice(userToken, code, device)
        service.authenticationUserDevice(deviceObject, onSuccess, onOtpRequired, onError, {
            onNetworkFail.invoke() }, onTokenExpired)
    }

    fun getUserData(
            request: UserData,
            onSuccess: (UserDataJSON) -> Unit,
            onError: (APIError) -> Unit,
            onNetworkFail: () -> Unit,
            onTokenExpired: () -> Unit
    ) {
        userService.getUserData(request, onSuccess, onError, { onNetworkFail.invoke() }, onTokenExpired)
    }

}
