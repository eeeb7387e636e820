package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * message is required with no default. pickupOtp may be null.
 */
@Keep
data class InventoryPickResponse(
	@c("message")
	var message: String,
	@c("pickup_otp")
	var pickupOtp: String? = null
)
