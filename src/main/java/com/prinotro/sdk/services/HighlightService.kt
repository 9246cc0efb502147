/*
 * Loads one page of highlighted events for a state, and reports the list together with the
 * server's total count.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.Array
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.HighlightEvents
import com.prinotro.sdk.model.response.HighlightEventJSON

class HighlightService(client: PrinotroClient) : BaseService(client) {

    fun getHighlightEvents(request: HighlightEvents,
                           success: (List<HighlightEventJSON>, Int?) -> Unit,
                           error: (APIError) -> Unit,
                           connectionError: (Throwable) -> Unit,
                           cancel: () -> Unit) {
        // totalResults may be null and is passed on unchanged. An expired token becomes
        // APIError.default, and a canceled call calls cancel.
        api.getHighlightEvents(request.state, request.page, request.pageSize)
            .send<Array<HighlightEventJSON>>({ success(it.data, it.paginationInfo.totalResults) },
                error, connectionError, { error(APIError.default) }, cancel)
    }
}
