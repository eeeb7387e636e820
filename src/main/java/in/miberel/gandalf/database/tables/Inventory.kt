/*
 * Describes an inventory pickup read from JSON: a pickup OTP and a list of SKUs, each optional.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Inventory(
    @SerializedName("inventory_pickup_otp")
    private val inventory_pickup_otp: String? = null,
    @SerializedName("skus")
     var inventory_skus: ArrayList<Inventory_skus>? = null
)
