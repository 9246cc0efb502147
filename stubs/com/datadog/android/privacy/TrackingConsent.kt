// Stand-in for Datadog's Android SDK (v1 API); see com.datadog.android.Datadog.
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED }
