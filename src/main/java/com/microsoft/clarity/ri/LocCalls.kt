@file:JvmName("LocAnalyticsCalls")

package com.microsoft.clarity.ri

/** logEvent(name, params), as a top-level call (b.F). */
fun F(name: String, params: Map<String, *>) = b.F(name, params)
