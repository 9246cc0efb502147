/*
 * Fetches highlighted events and maps each result with toHighlightListItem before passing the
 * total and list to onSuccess. Service errors go to onError except code 4041, which becomes an
 * empty successful result. Connection failures reach onConnectionError, and the last callback
 * reports a default APIError.
 */
package com.prinotro.events.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.events.helpers.toHighlightListItem
import com.prinotro.events.model.Event
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.HighlightEvents
import com.prinotro.sdk.services.HighlightService

internal class HighlightEventsAPI {
    /**
     * The service is looked up from ServiceManager on every call.
     */
    private fun service(): HighlightService {
        return ServiceManager.getService().highlight
    }

    fun getHighlightListEvents(request: HighlightEvents,
                               onSuccess: (Int?, List<Event>) -> Unit,
                               onError: (APIError) -> Unit,
                               onConnectionError: () -> Unit) {
        service().getHighlightEvents(request, {data, total ->
            onSuccess(total, data.map { it.run { toHighlightListItem(it) } })
        }, {
            // 4041: no events found, reported as an empty list
            if (it.code == 4041) {
                onSuccess(0, emptyList())
                // Returning here ends only this lambda, so onError is not also called.
                return@getHighlightEvents
            }

            onError(it)
        }, {
            onConnectionError()
        }, {
            // This callback gets no error of its own, so a default-constructed APIError is sent.
            onError(APIError())
        })
    }
}
