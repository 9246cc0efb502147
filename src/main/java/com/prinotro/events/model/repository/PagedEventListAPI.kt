/*
 * Searches events through the search service, mapping each result with toEventListItem and passing
 * the total and list to onSuccess. Code 4041 is turned into an empty success with total 0, other
 * service errors go to onError, connection failures to onConnectionError, and the error callback
 * sends a default APIError.
 */
package com.prinotro.events.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.events.helpers.toEventListItem
import com.prinotro.events.model.Event
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.sdk.services.SearchService

internal class PagedEventListAPI {

    private fun searchService(): SearchService {
        return ServiceManager.getService().search
    }

    fun getEventList(request: EventSearch,
                     onSuccess: (Int?, List<Event>) -> Unit,
                     onError: (APIError) -> Unit,
                     onConnectionError: () -> Unit) {
        searchService().searchEvents(false, data = request,
                success = { data, total ->
                    onSuccess(total, data.map { it.run { toEventListItem(it) } })
                }, errorCallback = {
            // 4041: no events found, reported as an empty list
            if (it.code == 4041) {
                onSuccess(0, emptyList())
                // Leaves only the lambda, so the empty success is not followed by onError.
                return@searchEvents
            }
            onError(it)
        }, connectionError = {
            onConnectionError()

        }, error = {
            onError(APIError())

        })
    }
}
