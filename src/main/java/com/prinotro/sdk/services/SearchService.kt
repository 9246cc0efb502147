/*
 * Runs a paged event search and hands back the hits with a total count.
 */
package com.prinotro.sdk.services

import android.util.Log
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.Array
import com.prinotro.sdk.base.Source
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventSearch
import com.prinotro.sdk.model.response.EventJSON

class SearchService(client: PrinotroClient) : BaseService(client) {

    /**
     * One page of hits from the options' offset; onSuccess gets the hits and the total found.
     */
    fun searchEvents(isDebugMode: Boolean,
                     options: EventSearch,
                     onSuccess: (ArrayList<Source<EventJSON>>, Int) -> Unit,
                     onError: (APIError) -> Unit,
                     onConnectionError: (Throwable) -> Unit,
                     onCancel: () -> Unit) {
        val call = api.searchEvents(options.term, options.type, options.state, options.category,
            options.from, options.size)
        // call.request() builds the request without sending it, so the URL can be logged before
        // the call is enqueued.
        if (isDebugMode) Log.d("SearchService", call.request().url.toString())
        call.send<Array<Source<EventJSON>>>({
            // When totalResults is null, the page's own size stands in: 12 hits with no pagination
            // info report a total of 12. The hits are copied into a new ArrayList.
            onSuccess(ArrayList(it.data), it.paginationInfo.totalResults ?: it.data.size)
        }, onError, onConnectionError, { onError(APIError.default) }, onCancel)
    }
}
