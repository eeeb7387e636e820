package com.microsoft.clarity.analytics

/** The app's analytics facade (analytics.Analytics) in the one-attribute form the slot screens call. */
object Analytics {
    fun logEvent(name: String, key: String, value: Any?) = analytics.Analytics.logEventWithAttribute(name, key, value)
}
