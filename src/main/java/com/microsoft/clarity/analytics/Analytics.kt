package com.microsoft.clarity.analytics

/** Screen views under the name the rate-card screen uses, recorded through the app's analytics facade. */
object Analytics {
    fun trackScreenView(screenName: String, screenClass: String?) =
        analytics.Analytics.logScreenView(screenName, screenClass)
}
