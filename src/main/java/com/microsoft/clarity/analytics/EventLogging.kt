package com.microsoft.clarity.analytics

/** An event through the app's analytics facade, in the top-level form the QC screens call. */
fun logEvent(name: String, params: Map<String, *>?, superProperty: Boolean) = Analytics.logEvent(name, params, superProperty)

fun sendEvent(name: String, params: Map<String, *>?) = Analytics.sendEvent(name, params)
