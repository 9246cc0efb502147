// Stand-in for Datadog's Android SDK (v1 API) configuration types; see com.datadog.android.Datadog.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

class Configuration private constructor(val site: DatadogSite) {
    /**
     * The four flags and trackInteractions are ignored here, unlike Datadog's SDK.
     */
    class Builder(logsEnabled: Boolean, tracesEnabled: Boolean, crashReportsEnabled: Boolean, rumEnabled: Boolean) {
        private var site = DatadogSite.US3
        fun trackInteractions() = this
        fun useSite(site: DatadogSite) = apply { this.site = site }
        fun build() = Configuration(site)
    }
}

class Credentials(val clientToken: String, val envName: String, val variant: String, val rumApplicationId: String?)
