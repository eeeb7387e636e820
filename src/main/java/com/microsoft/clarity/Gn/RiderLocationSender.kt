package com.microsoft.clarity.Gn

/** Where the rider's locations are sent: one fix ([e]) or a batch ([d]), for the signed-in rider. */
object RiderLocationSender {
    private const val BASE = "https://core-service.example/app/v1/"

    private fun riderId() = com.microsoft.clarity.ti.RiderPreferences.B().w0()

    @JvmStatic
    fun d(): String = "$BASE${riderId()}/batch-location/"

    @JvmStatic
    fun e(): String = "$BASE${riderId()}/location/"
}
