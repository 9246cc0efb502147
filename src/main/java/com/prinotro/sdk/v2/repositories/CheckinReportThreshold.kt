/*
 * Fetches an event's entrance report threshold over HTTP through a Retrofit service built once per
 * instance, offering a raw call and one wrapped by resultParser.
 */
package com.prinotro.sdk.v2.repositories

import com.google.gson.GsonBuilder
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.v2.models.request.CheckinThreshold
import com.prinotro.sdk.v2.models.response.ThresholdJSON
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.services.CheckinReportThresholdService
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CheckinReportThreshold(client: PrinotroClient) {

    private val service: CheckinReportThresholdService

    init {
        val gson = GsonBuilder()
            .create()

        // Gson with default settings turns response bodies into ThresholdJSON, and this one proxy
        // serves every call on the instance.
        service = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://checkin-threshold.example")
            .build()
            .create(CheckinReportThresholdService::class.java)
    }

    /**
     * Only the request's eventId is sent, and network or parsing failures propagate to the caller.
     */
    suspend fun getThresholdPlain(request: CheckinThreshold): ThresholdJSON {
        return service.getEntranceReportThreshold(request.eventId)
    }

    suspend fun getThreshold(
        dispatcher: CoroutineDispatcher,
        request: CheckinThreshold
    ): Result<ThresholdJSON> {
        // Runs the raw call inside resultParser, passing the dispatcher along.
        return resultParser(dispatcher) {
            getThresholdPlain(request)
        }
    }
}
