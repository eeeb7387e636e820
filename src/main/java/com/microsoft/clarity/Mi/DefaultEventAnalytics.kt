package com.microsoft.clarity.Mi

/** The app's EventAnalytics instance: the interface's methods as they are. */
object DefaultEventAnalytics : EventAnalytics {
    @JvmField
    val a: DefaultEventAnalytics = this
}
