package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

/** The pickup OTP row of the custom-pick list: the OTP the rider shows at the store. */
@Keep
data class InventoryOTP(val text: String)
