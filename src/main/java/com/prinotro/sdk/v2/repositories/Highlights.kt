/*
 * Fetches the highlight banner events for one state. resultParser wraps the call so that HTTP and
 * I/O errors arrive as a failed Result rather than an exception.
 */
package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.base.PagedResponse
import com.prinotro.sdk.v2.models.request.HighlightBannerEvents
import com.prinotro.sdk.v2.models.response.HighlightBannerEventJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

class Highlights(private val service: PrinotroV2Service) {

    /**
     * The state must not be null here, unlike in search.
     */
    suspend fun getHighlightBannerEvents(dispatcher: CoroutineDispatcher, request: HighlightBannerEvents):
            Result<PagedResponse<HighlightBannerEventJSON>> =
        resultParser(dispatcher) { service.getHighlightBannerEvents(request.state) }
}
