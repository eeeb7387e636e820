package com.microsoft.clarity.mo

import com.google.android.gms.location.Priority

/** The source sent with automatic arrival marks: the location mode the rider's fixes are taken in. */
object ArrivalMarkSource {
    @JvmStatic
    fun b(): String =
        if (com.microsoft.clarity.ti.PreferenceStore.h("RIDER_LOCATION_SRC", Priority.PRIORITY_BALANCED_POWER_ACCURACY) ==
            Priority.PRIORITY_HIGH_ACCURACY) "HIGH_POWER" else "BALANCED_POWER"
}
