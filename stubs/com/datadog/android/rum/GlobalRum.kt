// Stand-in for Datadog's Android SDK (v1 API) RUM types; see com.datadog.android.Datadog.
package com.datadog.android.rum

class RumMonitor private constructor() {
    class Builder {
        fun build() = RumMonitor()
    }
}

object GlobalRum {
    private var monitor: RumMonitor? = null

    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) return false
        this.monitor = monitor
        return true
    }
}
