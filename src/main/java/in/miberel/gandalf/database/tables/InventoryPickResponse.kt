/*
 * Carries a response message and an optional pickup OTP from JSON keys message and pickup_otp.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InventoryPickResponse(
	@SerializedName("message")
	var message: String,
	@SerializedName("pickup_otp")
	var pickupOtp: String? = null
)
