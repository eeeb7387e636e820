package com.microsoft.clarity.Tf

import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isValidMobileNumber

/** The NC sheet's order helpers: order type 1 is a delivery (forward), 2 a pickup (reverse). */
object NcOrderHelpers {
    @JvmStatic fun a(orderType: Int): Boolean = orderType == 1

    /** Whether [contact] is a valid mobile number (a number the rider calls directly). */
    @JvmStatic fun b(contact: String): Boolean = contact.isValidMobileNumber()

    /** Whether the rider may call the customer directly (feature flag NC_DIRECT_CALL_ENABLED). */
    @JvmStatic fun c(): Boolean = getFeatureFlags().getBoolean("NC_DIRECT_CALL_ENABLED")

    @JvmStatic fun d(orderType: Int): Boolean = orderType == 2

    /** Records that the call log showed a direct call to the customer of [duration] seconds. */
    @JvmStatic fun e(awbNumber: String, duration: Long) {
        analytics.Analytics.logEvent("NC_DIRECT_CALL", mapOf("awb_number" to awbNumber, "duration" to duration))
    }
}
