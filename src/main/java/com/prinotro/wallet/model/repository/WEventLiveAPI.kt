/*
 * Passes a user token and ticket code to EventLiveService and hands the resulting URL or APIError
 * straight to the given callbacks.
 */
package com.prinotro.wallet.model.repository

import android.app.Application
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.services.EventLiveService

class WEventLiveAPI(private val app: Application, private val service: EventLiveService) {

    fun getEventLiveUrl(
        userToken: String,
        ticketCode: String,
        onSuccess: (String) -> Unit,
        onError: (APIError) -> Unit
    ) {

        service.getEventLiveUrl(userToken, ticketCode, onSuccess, onError)
    }
}
