/*
 * Turns an Action and optional detail into one message and sends it to DatadogManager at info or
 * error level. It also writes to Logcat when shouldLog allows.
 */
package com.prinotro.app.tapOnPhone.utils

import android.util.Log

object Logger {

    private const val TAG = "TapOnPhone"
    private val shouldLog = false

    fun logInfo(action: Action, message: String? = null) {
        // A null or empty detail logs the description alone. NFC_ENABLED with detail "x" gives
        // "[NFC is enabled. Continuing process.] x".
        val messageToLog = if (message.isNullOrEmpty()) action.description else "[${action.description}] $message"
        DatadogManager.logInfo(messageToLog)
        if (shouldLog) {
            Log.d(TAG, messageToLog)
        }
    }

    fun logError(action: Action, message: String? = null) {
        val messageToLog = if (message.isNullOrEmpty()) action.description else "[${action.description}] $message"
        DatadogManager.logError(messageToLog)
        if (shouldLog) {
            Log.e(TAG, messageToLog)
        }
    }

    /**
     * Works like the other logError but also passes the throwable on to Datadog and Logcat.
     */
    fun logError(action: Action, throwable: Throwable?, message: String? = null) {
        val messageToLog = if (message.isNullOrEmpty()) action.description else "[${action.description}] $message"
        DatadogManager.logError(messageToLog, throwable)
        if (shouldLog) {
            Log.e(TAG, messageToLog, throwable)
        }
    }
}
