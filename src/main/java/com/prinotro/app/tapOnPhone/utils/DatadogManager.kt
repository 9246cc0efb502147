/*
 * Wraps the Datadog SDK for the app. config initializes the SDK with logs, traces, crash reports
 * and RUM turned on and tracking consent granted, then registers a global RUM monitor. setUser
 * attaches a user id, and logInfo and logError forward messages to one shared Datadog logger,
 * which Logger uses for every Action. The other methods rely on the SDK that config sets up.
 */
package com.prinotro.app.tapOnPhone.utils

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor

object DatadogManager {

    private const val APPLICATION_ID = "YOUR_RUM_APPLICATION_ID"
    private const val CLIENT_TOKEN = "YOUR_CLIENT_TOKEN"
    private const val ENVIRONMENT = "prod"
    private const val LOGGER_NAME = "TapToPayApp"
    private const val VARIANT_NAME = "android"

    /**
     * Built lazily, so the logger is created only when the first message is logged. It sends logs
     * to Datadog, adds network info and ties each log to the current RUM session.
     */
    private val logger by lazy {
        com.datadog.android.log.Logger.Builder()
                .setNetworkInfoEnabled(true)
                .setDatadogLogsEnabled(true)
                .setBundleWithRumEnabled(true)
                .setLoggerName(LOGGER_NAME)
                .build()
    }

    fun config(context: Context) {
        val configuration = Configuration.Builder(
                logsEnabled = true,
                tracesEnabled = true,
                crashReportsEnabled = true,
                rumEnabled = true
        )
                .trackInteractions()
                .useSite(DatadogSite.US3)
                .build()

        val credentials = Credentials(
                clientToken = CLIENT_TOKEN,
                envName = ENVIRONMENT,
                variant = VARIANT_NAME,
                rumApplicationId = APPLICATION_ID
        )

        Datadog.initialize(
                context = context,
                credentials = credentials,
                configuration = configuration,
                trackingConsent = TrackingConsent.GRANTED
        )

        val monitor = RumMonitor.Builder().build()

        // Leaves any monitor that is already registered in place, so a second call to config does
        // not replace it.
        GlobalRum.registerIfAbsent(monitor)
    }

    fun setUser(id: String) {
        Datadog.setUserInfo(id)
    }

    fun logInfo(message: String) {
        logger.i(message)
    }

    fun logError(message: String, throwable: Throwable? = null) {
        logger.e(message, throwable)
    }
}
