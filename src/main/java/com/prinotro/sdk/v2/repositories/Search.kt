package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.base.ResponseHits
import com.prinotro.sdk.v2.models.request.SearchEvents
import com.prinotro.sdk.v2.models.response.searchEvents.SearchEventsJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Searches events by an optional state and category, one batch of hits at a time. resultParser
 * wraps the hits in a Result.
 */
class Search(private val service: PrinotroV2Service) {

    suspend fun getSearchedEvents(dispatcher: CoroutineDispatcher, request: SearchEvents): Result<ResponseHits<SearchEventsJSON>> =
        resultParser(dispatcher) {
            // State and category may be null, while size and page go through unchanged, so any
            // paging arithmetic stays with the caller.
            service.searchEvents(request.state, request.category, request.size, request.page)
        }
}
