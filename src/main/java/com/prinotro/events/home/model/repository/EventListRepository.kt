/*
 * Passes an event search request and its coroutine dispatcher straight to the Search service and
 * returns that Result unchanged; the service is its only state.
 */
package com.prinotro.events.home.model.repository

import com.prinotro.sdk.v2.models.base.ResponseHits
import com.prinotro.sdk.v2.models.request.SearchEvents
import com.prinotro.sdk.v2.models.response.searchEvents.SearchEventsJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.repositories.Search
import kotlinx.coroutines.CoroutineDispatcher

class EventListRepository(

    private val service: Search,

) {

    suspend fun search(
        dispatcher: CoroutineDispatcher,
        request: SearchEvents
    ): Result<ResponseHits<SearchEventsJSON>> {
        return service.getSearchedEvents(dispatcher, request)
    }

}
