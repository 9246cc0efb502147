// Stand-in for Datadog's Android SDK (v1 API) logger: writes to logcat, sends nothing.
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val name: String) {
    class Builder {
        private var name = "Datadog"
        /**
         * These three setters are ignored in this stub, unlike Datadog's builder.
         */
        fun setNetworkInfoEnabled(enabled: Boolean) = this
        fun setDatadogLogsEnabled(enabled: Boolean) = this
        fun setBundleWithRumEnabled(enabled: Boolean) = this
        fun setLoggerName(name: String) = apply { this.name = name }
        fun build() = Logger(name)
    }

    fun i(message: String) {
        Log.i(name, message)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(name, message, throwable)
    }
}
