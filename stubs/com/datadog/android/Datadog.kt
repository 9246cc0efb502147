// Stand-in for Datadog's Android SDK (v1 API), which no registry here serves: it sends nothing.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

enum class DatadogSite { US3 }

object Datadog {
    var userId: String? = null
        private set

    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {}

    fun setUserInfo(id: String?) {
        userId = id
    }
}
