@file:JvmName("LocAnalyticsCalls")

package com.microsoft.clarity.ri

/** logEvent(name, params), as a top-level call. */
fun F(name: String, params: Map<String, *>) = Analytics.logEvent(name, params)
