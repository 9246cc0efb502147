/*
 * Gives the event-details screen one entry point for its network calls, backed by two SDK
 * services. Each method passes the caller's dispatcher and request straight to the service and
 * returns its Result unchanged, with no mapping or caching. Event data, by id or by link, and
 * attributes come from the event-details service, while tickets come from the user-wallet service.
 */
package com.prinotro.events.eventDetails.model

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.base.ResponseData
import com.prinotro.sdk.v2.models.request.EventAttributes
import com.prinotro.sdk.v2.models.request.EventDetailsById
import com.prinotro.sdk.v2.models.request.EventDetailsByLink
import com.prinotro.sdk.v2.models.request.UserTickets
import com.prinotro.sdk.v2.models.response.eventAttributes.EventAttributesJSON
import com.prinotro.sdk.v2.models.response.eventDetails.EventDetailsJSON
import com.prinotro.sdk.v2.models.response.userWallet.UserTicketJSON
import com.prinotro.sdk.v2.parses.model.Result

import kotlinx.coroutines.CoroutineDispatcher

class EventDetailsRepository {

    /**
     * Both services are read from ServiceManager once, when the repository is built, and kept for
     * its lifetime.
     */
    private val eventDetailsService = ServiceManager.service.v2.eventDetails

    private val userWalletService = ServiceManager.service.v2.userWallet

    suspend fun getEventDetailsById(
        dispatcher: CoroutineDispatcher,
        request: EventDetailsById
    ): Result<PrinotroResponse<EventDetailsJSON>> {
        return eventDetailsService.getEventDetailsById(dispatcher, request)
    }

    /**
     * Returns the same EventDetailsJSON shape as the by-id lookup, so either result feeds the same
     * toModel mapping.
     */
    suspend fun getEventDetailsByLink(
        dispatcher: CoroutineDispatcher,
        request: EventDetailsByLink
    ): Result<PrinotroResponse<EventDetailsJSON>> {
        return eventDetailsService.getEventDetailsByLink(dispatcher, request)
    }

    suspend fun getEventAttributes(
        dispatcher: CoroutineDispatcher,
        request: EventAttributes
    ): Result<PrinotroResponse<EventAttributesJSON>> {
        return eventDetailsService.getEventAttributes(dispatcher, request)
    }

    /**
     * Tickets arrive wrapped in ResponseData, unlike the other three calls, which return their
     * JSON directly.
     */
    suspend fun getUserTickets(
        dispatcher: CoroutineDispatcher,
        request: UserTickets
    ): Result<PrinotroResponse<ResponseData<UserTicketJSON>>> {
        return userWalletService.getUserTickets(dispatcher, request)
    }
}
