/*
 * Holds the body of a QC marking request; Gson writes each nullable property under the snake_case
 * JSON key set in its SerializedName annotation.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomMarkQcRequestData(
    @SerializedName("awb_number")
    var awbNumber: String?,
    @SerializedName("barcode")
    var barcode: String?,
    @SerializedName("loc_accuracy")
    var locAccuracy: Int?,
    @SerializedName("loc_time")
    var locTime: String?,
    @SerializedName("otp")
    var otp: String?,
    @SerializedName("pickup_latitude")
    var pickupLatitude: Double?,
    @SerializedName("pickup_longitude")
    var pickupLongitude: Double?,
    @SerializedName("sku_details")
    var skuDetails: List<SkuDetail>?
)
