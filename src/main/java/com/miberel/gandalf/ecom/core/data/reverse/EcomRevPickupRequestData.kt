package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.a
import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so a request can be built with any subset of values left unset.
 */
@Keep
data class EcomRevPickupRequestData(
    @field:c("pickup_latitude")
    var pickupLatitude: Double?,

    @field:c("pickup_longitude")
    var pickupLongitude: Double?,

    @field:c("loc_accuracy")
    var locAccuracy: Float?,

    @field:c("loc_time")
    var locTime: String?,

    @field:c("otp")
    var otp: String?,

    @field:a
    @field:c("product_map")
    var productMap: Map<String, List<ProductMapData>>?,

    @field:c("runsheet_id")
    var runsheetId: Int?,

    @field:c("barcode")
    var barcode: String?
)
