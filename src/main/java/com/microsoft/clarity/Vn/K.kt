package com.microsoft.clarity.Vn

/** The rider's activation, as the rider-details refresh reports it. */
class K {
    /** Records the activation once: the stored flag and the analytics event. */
    fun g() {
        if (com.microsoft.clarity.ti.PreferenceStore.b("IS_RIDER_ACTIVATION_RECORDED")) return
        com.microsoft.clarity.ti.PreferenceStore.q("IS_RIDER_ACTIVATION_RECORDED", true)
        analytics.Analytics.logEvent("RIDER_ACTIVATION_COMPLETE")
    }
}
