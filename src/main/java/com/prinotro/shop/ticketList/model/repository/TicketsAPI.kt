/*
 * Forwards a session's ticket-list request to the ticket-list service held by ServiceManager. A
 * success yields the list of group JSON objects, and a connection failure arrives as a String.
 */
package com.prinotro.shop.ticketList.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.Sale
import com.prinotro.sdk.services.TicketListService

class TicketsAPI {

    private val service: TicketListService = ServiceManager.service.ticketList

    fun getSessionTickets(
        request: Sale.TicketList,
        onSuccess: (ArrayList<com.prinotro.sdk.model.response.Sale.GroupJSON>) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: (String) -> Unit,
        onTokenExpired: () -> Unit
    ) {
        // The callbacks reach the service in the same order they are declared here.
        service.getTicketList(request, onSuccess, onError, onConnectionError, onTokenExpired)
    }
}
