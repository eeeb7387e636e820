/*
 * Carries pickup location, accuracy and time, OTP, runsheet id, barcode and string-keyed product
 * lists under the JSON names set by SerializedName; every field is nullable.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EcomRevPickupRequestData(
    @SerializedName("pickup_latitude") var pickupLatitude: Double?,
    @SerializedName("pickup_longitude") var pickupLongitude: Double?,
    @SerializedName("loc_accuracy") var locAccuracy: Float?,
    @SerializedName("loc_time") var locTime: String?,
    @SerializedName("otp") var otp: String?,
    @Expose
    @SerializedName("product_map") var productMap: Map<String, List<ProductMapData>>?,
    @SerializedName("runsheet_id") var runsheetId: Int?,
    @SerializedName("barcode") var barcode: String?,
)
