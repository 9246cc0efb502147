package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.response.AuthenticationUserDeviceJSON
import com.prinotro.sdk.request.AuthenticationUserDevice

class TicketService(client: PrinotroClient) : BaseService(client) {

    /**
     * Sends the SMS code (no code in the request) or checks it; an answer asking for a code goes
     * to onOtpRequired with the seconds it stays valid.
     */
    fun authenticationUserDevice(device: AuthenticationUserDevice,
                                 onSuccess: (AuthenticationUserDeviceJSON) -> Unit,
                                 onOtpRequired: (expiredTime: Int) -> Unit,
                                 onError: (APIError) -> Unit,
                                 onNetworkFail: (Throwable) -> Unit,
                                 onTokenExpired: () -> Unit) {
        api.authenticationUserDevice(device).send<AuthenticationUserDeviceJSON>({
            if (it.otpRequired == true) onOtpRequired(it.expiredTime ?: 0) else onSuccess(it)
        }, onError, onNetworkFail, onTokenExpired)
    }
}
