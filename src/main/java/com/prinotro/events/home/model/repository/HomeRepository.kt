/*
 * Wraps two SDK services for the home screen: highlight banners come from Highlights and home
 * categories from Home. Each method forwards its arguments and returns the service's Result as is,
 * with no caching or mapping between them.
 */
package com.prinotro.events.home.model.repository

import com.prinotro.sdk.v2.models.base.PagedResponse
import com.prinotro.sdk.v2.models.base.RegularData
import com.prinotro.sdk.v2.models.request.HighlightBannerEvents
import com.prinotro.sdk.v2.models.response.HighlightBannerEventJSON
import com.prinotro.sdk.v2.models.response.HomeJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.repositories.Highlights
import com.prinotro.sdk.v2.repositories.Home
import kotlinx.coroutines.CoroutineDispatcher

class HomeRepository(

    private val homeService: Home,

    private val highlightsService: Highlights,

    ) {

    /**
     * Returns a paged result; the request object is handed on untouched.
     */
    suspend fun getHighlights(dispatcher: CoroutineDispatcher,
                              request: HighlightBannerEvents):
            Result<PagedResponse<HighlightBannerEventJSON>> {
        return highlightsService.getHighlightBannerEvents(dispatcher, request)
    }

    /**
     * Takes no request, so only the dispatcher is forwarded.
     */
    suspend fun getHomeCategories(dispatcher: CoroutineDispatcher):
            Result<RegularData<HomeJSON>> {
        return homeService.getHomeCategories(dispatcher)
    }

}
