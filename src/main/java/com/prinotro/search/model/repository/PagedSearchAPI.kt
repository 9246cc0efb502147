/*
 * Runs an event search through the shared search service and converts each result to a
 * SearchEvent. getEventList maps the service's four outcomes onto three caller callbacks, so a
 * cancellation reaches the caller as onError with a default APIError.
 */
package com.prinotro.search.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.base.Source
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.sdk.model.response.EventJSON
import com.prinotro.sdk.services.SearchService
import com.prinotro.search.helpers.toSearch
import com.prinotro.search.model.SearchEvent
import java.util.Date

class PagedSearchAPI {

    /**
     * Looked up from ServiceManager on every call, not kept in a field.
     */
    private fun searchService(): SearchService = ServiceManager.service.search

    fun getEventList(
        request: EventSearch,
        onSuccess: (pages: Int?, eventsList: List<SearchEvent>) -> Unit,
        onError: (error: APIError) -> Unit,
        onConnectionError: () -> Unit
    ) {
        // One Date is taken per response, so every converted item in it uses the same reference
        // time.
        searchService().searchEvents(
            isDebugMode = false,
            options = request,
            onSuccess = { eventsList: ArrayList<Source<EventJSON>>, pages: Int ->
                val now = Date()
                onSuccess(
                    pages,
                    eventsList.map { it.toSearch(now) }
                )
            },
            onError = { error: APIError ->
                // Error 4041 also reports an empty result before the error itself
                if (error.code == 4041) {
                    // The caller then gets onSuccess with zero pages followed by onError for the
                    // same request.
                    onSuccess(0, emptyList())
                }
                onError(error)
            },
            onConnectionError = { onConnectionError() },
            onCancel = { onError(APIError()) }
        )
    }
}
