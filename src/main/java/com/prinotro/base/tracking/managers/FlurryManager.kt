/*
 * Passes analytics calls to FlurryAgent. config builds the agent with its own log output turned
 * off, and sessions, user IDs, events and caught errors go straight through to it.
 */
package com.prinotro.base.tracking.managers

import android.content.Context
import com.flurry.android.FlurryAgent
import com.prinotro.base.tracking.model.Parameter

/**
 * Flurry analytics: sessions, screens, events and caught errors.
 */
object FlurryManager {

    private const val FLURRY_API_KEY = "YOUR_FLURRY_API_KEY"

    fun config(context: Context) {
        FlurryAgent.Builder().withLogEnabled(false).build(context, FLURRY_API_KEY)
    }

    fun onStartSession(context: Context) = FlurryAgent.onStartSession(context)

    fun onEndSession() = FlurryAgent.onEndSession()

    fun setUserId(userId: String) = FlurryAgent.setUserId(userId)

    fun logEvent(name: String, parameters: List<Parameter>) {
        // Parameters become a map from key string to value, so a key that appears twice keeps only
        // its last value.
        FlurryAgent.logEvent(name, parameters.associate { it.key.string to it.value })
    }

    fun logCaughtException(code: String, message: String, throwable: Throwable) {
        FlurryAgent.onError(code, message, throwable)
    }
}
