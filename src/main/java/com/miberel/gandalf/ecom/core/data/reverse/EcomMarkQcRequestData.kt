/*
 * Holds the nullable fields that Gson turns into a JSON request body, each under the snake_case
 * key named in its @SerializedName.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomMarkQcRequestData(
    @SerializedName("awb_number") var awbNumber: String?,
    @SerializedName("barcode") var barcode: String?,
    @SerializedName("loc_accuracy") var locAccuracy: Int?,
    @SerializedName("loc_time") var locTime: String?,
    @SerializedName("otp") var otp: String?,
    @SerializedName("pickup_latitude") var pickupLatitude: Double?,
    @SerializedName("pickup_longitude") var pickupLongitude: Double?,
    @SerializedName("sku_details") var skuDetails: List<SkuDetail>?
)
