/*
 * Requests one event's details by id and field list, and delivers the parsed EventDetailsJSON.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventDetailsRequest
import com.prinotro.sdk.model.response.EventDetailsJSON

class EventDetailsService(client: PrinotroClient) : BaseService(client) {

    fun getEventDetails(request: EventDetailsRequest,
                        onSuccess: (EventDetailsJSON) -> Unit,
                        onError: (APIError) -> Unit,
                        onTokenExpired: () -> Unit,
                        onConnectionError: (Throwable) -> Unit) {
        // The parameters list onTokenExpired before onConnectionError, but send takes failure
        // first, so the arguments here are passed in the reverse order of the signature.
        api.getEventDetails(request.eventId, request.fields)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }
}
