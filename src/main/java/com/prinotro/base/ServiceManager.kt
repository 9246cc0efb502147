package com.prinotro.base

import android.content.Context
import com.prinotro.base.helpers.StringConverter
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.PrinotroSDK
import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import com.prinotro.sdk.request.AppService
import retrofit.RestAdapter

/**
 * Holds the server's client for the whole app, built on the server address setting and the
 * stored auth token; rebuilt when that token changes.
 */
object ServiceManager {

    @get:JvmName("serviceInstance")
    lateinit var service: PrinotroSDK
        private set

    lateinit var appService: AppService
        private set

    fun getService(): PrinotroSDK = service

    fun buildService(context: Context) {
        val authToken = context.getSharedPreferences("configs", Context.MODE_PRIVATE)
            .getString("authToken", "") ?: ""
        val baseUrl = URLBuilder.baseUrl()
        service = PrinotroSDK(PrinotroClient(baseUrl, "", authToken))
        appService = RestAdapter.Builder()
            .setEndpoint(URLBuilder(Host.API, baseUrl).build())
            .setConverter(StringConverter())
            .build()
            .create(AppService::class.java)
    }
}
