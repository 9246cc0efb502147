package com.prinotro.base

import android.content.Context
import com.prinotro.base.helpers.StringConverter
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.PrinotroSDK
import com.prinotro.sdk.builders.Host
import com.prinotro.sdk.builders.URLBuilder
import com.prinotro.sdk.request.AppService
import retrofit.RestAdapter

/**
 * Holds the server's client for the whole app, built on the server address setting; every
 * request carries the auth token stored at that moment.
 */
object ServiceManager {

    @get:JvmName("serviceInstance")
    lateinit var service: PrinotroSDK
        private set

    lateinit var appService: AppService
        private set

    fun getService(): PrinotroSDK = service

    fun buildService(context: Context) {
        val preferences = PreferencesHelper(context.applicationContext)
        val baseUrl = URLBuilder.baseUrl()
        service = PrinotroSDK(PrinotroClient(baseUrl, "") { preferences.authToken ?: "" })
        appService = RestAdapter.Builder()
            .setEndpoint(URLBuilder(Host.API, baseUrl).build())
            .setConverter(StringConverter())
            .build()
            .create(AppService::class.java)
    }
}
