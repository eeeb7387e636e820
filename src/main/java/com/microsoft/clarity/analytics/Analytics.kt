package com.microsoft.clarity.analytics

/** Screen views and events under the names the payout screens use, recorded through the app's analytics facade. */
object Analytics {
    @JvmStatic
    fun trackScreenView(screenName: String, screenClass: String?) =
        analytics.Analytics.logScreenView(screenName, screenClass)

    @JvmStatic
    fun logScreenOpen(screenName: String, screenClass: Class<*>) =
        analytics.Analytics.logScreenView(screenName, screenClass.simpleName)

    @JvmStatic
    fun logEvent(name: String, params: Map<String, *>?) = analytics.Analytics.logEvent(name, params)
}
