package com.microsoft.clarity.zj

import com.microsoft.clarity.ti.PreferenceStore

/** The bike-taxi delivery mode: which mode is on and with which partner. */
object BikeTaxiMode {
    /** Turns [mode] on with [partner]. */
    @JvmStatic
    fun c(mode: String, partner: String) {
        PreferenceStore.v("ACTIVE_DELIVERY_MODE", mode)
        PreferenceStore.v("ACTIVE_DELIVERY_PARTNER", partner)
    }

    /** Turns the bike-taxi mode off. */
    @JvmStatic
    fun b() {
        PreferenceStore.x("ACTIVE_DELIVERY_MODE")
        PreferenceStore.x("ACTIVE_DELIVERY_PARTNER")
    }
}
