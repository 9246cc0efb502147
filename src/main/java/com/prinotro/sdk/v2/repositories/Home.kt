/*
 * Fetches the home screen categories through resultParser, which runs the call on the given
 * dispatcher and wraps errors in a Result.
 */
package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.base.RegularData
import com.prinotro.sdk.v2.models.response.HomeJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

class Home(private val service: PrinotroV2Service) {

    /**
     * Takes no request because the endpoint has no parameters.
     */
    suspend fun getHomeCategories(dispatcher: CoroutineDispatcher): Result<RegularData<HomeJSON>> =
        resultParser(dispatcher) { service.getHomeCategories() }
}
