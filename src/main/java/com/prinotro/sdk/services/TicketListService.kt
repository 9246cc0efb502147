/*
 * Fetches the ticket groups of an event session, with an optional discount code.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.Sale
import com.prinotro.sdk.model.response.Sale.GroupJSON

class TicketListService(client: PrinotroClient) : BaseService(client) {

    /**
     * A session's ticket groups; a connection failure reaches onConnectionError as its message.
     */
    fun getTicketList(request: Sale.TicketList,
                      onSuccess: (ArrayList<GroupJSON>) -> Unit,
                      onError: (APIError) -> Unit,
                      onConnectionError: (String) -> Unit,
                      onTokenExpired: () -> Unit) {
        // Only the throwable's localized message goes to onConnectionError. A null message becomes
        // an empty string through orEmpty, so the callback never receives null.
        api.getTicketList(request.eventId, request.sessionId, request.discountCode)
            .send(onSuccess, onError, { onConnectionError(it.localizedMessage.orEmpty()) }, onTokenExpired)
    }
}
