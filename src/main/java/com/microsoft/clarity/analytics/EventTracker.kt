package com.microsoft.clarity.analytics

/** Events with properties, recorded through the analytics facade. */
object EventTracker {
    @JvmStatic
    fun trackEvent(name: String, params: Map<*, *>?) =
        analytics.Analytics.trackEvent(name, params?.entries?.associate { it.key.toString() to it.value })
}
