package com.microsoft.clarity.cn

/** The last bike-taxi location the server accepted (its fix clock and its measured time). */
object BikeTaxiLastFix {
    @JvmStatic
    fun a(elapsedRealtimeNs: Long, measuredAt: Long) {
        com.microsoft.clarity.ti.RiderPreferences.B().P1(elapsedRealtimeNs)
        com.microsoft.clarity.ti.RiderPreferences.B().O1(measuredAt)
    }
}
