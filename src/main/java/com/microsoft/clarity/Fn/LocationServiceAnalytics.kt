package com.microsoft.clarity.Fn

/** Records that the location service is (re)requesting location updates. */
object LocationServiceAnalytics {
    @JvmStatic
    fun d() = analytics.Analytics.logEvent("LOC_SERVICE_REQUEST_UPDATES")
}
