package com.microsoft.clarity.Mi

/** The app's EventAnalytics instance: the interface's methods as they are. */
object b : a {
    @JvmField
    val a: b = this
}
