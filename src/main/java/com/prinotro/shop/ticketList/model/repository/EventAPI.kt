/*
 * Forwards an event-details request to the event-details service held by ServiceManager, passing
 * the caller's success, API-error, connection-error and token-expiry callbacks through unchanged.
 */
package com.prinotro.shop.ticketList.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventDetailsRequest
import com.prinotro.sdk.model.response.EventDetailsJSON
import com.prinotro.sdk.services.EventDetailsService

class EventAPI {

    private val service: EventDetailsService = ServiceManager.service.eventDetails

    fun getEventSessions(
        request: EventDetailsRequest,
        onSuccess: (EventDetailsJSON) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: (Throwable) -> Unit,
        onTokenExpired: () -> Unit
    ) {
        // The callbacks are passed positionally, with onTokenExpired placed ahead of
        // onConnectionError.
        service.getEventDetails(request, onSuccess, onError, onTokenExpired, onConnectionError)
    }
}
