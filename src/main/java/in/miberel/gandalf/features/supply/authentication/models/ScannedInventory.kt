/*
 * Counts of scanned bags and tshirts, bound by Gson to the JSON keys "bags" and "tshirts".
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ScannedInventory(
    @SerializedName("bags")
    val bags: Int,

    @SerializedName("tshirts")
    val tshirts: Int
)
