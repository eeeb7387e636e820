@file:JvmName("AnalyticsCalls")

package com.microsoft.clarity.ri

/** logEvent(name), as a top-level call. */
fun G(name: String) = Analytics.logEvent(name)

/** logEvent(name) as a super property when the flag is set, as a top-level call (b.E). */
fun E(name: String, superProperty: Boolean) = b.E(name, superProperty)
