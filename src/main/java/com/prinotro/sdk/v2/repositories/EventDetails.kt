/*
 * Fetches one event's details, either by numeric id or by link, and its attributes. Each method
 * passes its service call to resultParser, which runs the call on the given dispatcher.
 * resultParser turns HTTP and I/O errors into a Result instead of throwing, so callers only
 * inspect the Result.
 */
package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.request.EventAttributes
import com.prinotro.sdk.v2.models.request.EventDetailsById
import com.prinotro.sdk.v2.models.request.EventDetailsByLink
import com.prinotro.sdk.v2.models.response.eventAttributes.EventAttributesJSON
import com.prinotro.sdk.v2.models.response.eventDetails.EventDetailsJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

class EventDetails(private val service: PrinotroV2Service) {

    /**
     * The id fills the path segment and request.fields goes through unchanged as the fields query.
     * getEventDetailsByLink does the same with the link.
     */
    suspend fun getEventDetailsById(dispatcher: CoroutineDispatcher, request: EventDetailsById):
            Result<PrinotroResponse<EventDetailsJSON>> =
        resultParser(dispatcher) { service.getEventDetailsById(request.eventId, request.fields) }

    suspend fun getEventDetailsByLink(dispatcher: CoroutineDispatcher, request: EventDetailsByLink):
            Result<PrinotroResponse<EventDetailsJSON>> =
        resultParser(dispatcher) { service.getEventDetailsByLink(request.link, request.fields) }

    /**
     * Takes only the event id and sends no fields query.
     */
    suspend fun getEventAttributes(dispatcher: CoroutineDispatcher, request: EventAttributes):
            Result<PrinotroResponse<EventAttributesJSON>> =
        resultParser(dispatcher) { service.getEventAttributes(request.eventId) }
}
