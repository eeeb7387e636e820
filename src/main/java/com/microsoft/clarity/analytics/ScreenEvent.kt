package com.microsoft.clarity.analytics

/** A screen the rider opened, posted on the app's event bus. */
data class ScreenEvent(val screenName: String)
