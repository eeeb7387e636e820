package com.microsoft.clarity.analytics

/** An audited tap of the profile screens, recorded through the analytics facade (as a super property when [superProperty]). */
fun phoneCallAudit(name: String, superProperty: Boolean) = analytics.Analytics.logEvent(name, null, superProperty)

/** An event without properties, recorded through the analytics facade. */
fun trackEvent(name: String) = analytics.Analytics.logEvent(name)
