/*
 * Carries a message with an optional trip and pickup OTP, both nullable and null by default.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PickupTripResponse(
    @SerializedName("message")
    var message: String,
    @SerializedName("data")
    var tripData: TripOrderData? = null,
    @SerializedName("pickup_otp")
    var pickupOtp: String? = null
    )
