/*
 * Forwards event searches to the shared v2 search service and passes the caller's dispatcher and
 * request through unchanged.
 */
package com.prinotro.events.eventList.model

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.v2.models.base.ResponseHits
import com.prinotro.sdk.v2.models.request.SearchEvents
import com.prinotro.sdk.v2.models.response.searchEvents.SearchEventsJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.repositories.Search

import kotlinx.coroutines.CoroutineDispatcher

class EventListRepository {

    /**
     * The service is looked up on every call, so it follows whatever ServiceManager holds at that
     * moment.
     */
    private fun searchService(): Search = ServiceManager.service.v2.search

    suspend fun search(
        dispatcher: CoroutineDispatcher,
        request: SearchEvents
    ): Result<ResponseHits<SearchEventsJSON>> =
        searchService().getSearchedEvents(dispatcher, request)
}
