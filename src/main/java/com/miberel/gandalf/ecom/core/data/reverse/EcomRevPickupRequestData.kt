/*
 * Holds the fields of a reverse pickup request: location, accuracy, time, otp, runsheet id,
 * barcode and products grouped under string keys, all nullable and named for JSON by Gson.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EcomRevPickupRequestData(
    @field:SerializedName("pickup_latitude")
    var pickupLatitude: Double?,

    @field:SerializedName("pickup_longitude")
    var pickupLongitude: Double?,

    @field:SerializedName("loc_accuracy")
    var locAccuracy: Float?,

    @field:SerializedName("loc_time")
    var locTime: String?,

    @field:SerializedName("otp")
    var otp: String?,

    @field:Expose
    @field:SerializedName("product_map")
    var productMap: Map<String, List<ProductMapData>>?,

    @field:SerializedName("runsheet_id")
    var runsheetId: Int?,

    @field:SerializedName("barcode")
    var barcode: String?
)
