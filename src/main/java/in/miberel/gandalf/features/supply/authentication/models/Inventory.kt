/*
 * Holds the inventory counts and amount from a response and turns the T-shirt and bag counts into
 * a short readable phrase.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Inventory(
    @SerializedName("amount") val amount: Double,
    @SerializedName("no_of_bags") val noOfBags: Int,
    @SerializedName("no_of_tshirts") val noOfTshirts: Int,
    @SerializedName("subclient") val subClient: Int
) {
    /**
     * Picks singular or plural per count and adds " and " only when both parts appear. For
     * example, 2 T-shirts and 1 bag give "2 T-shirts and 1 Bag". Zero or negative counts are left
     * out, and both at zero give an empty string.
     */
    fun inventorySummary(): String {
        return buildString {
            when {
                noOfTshirts > 1 -> append("$noOfTshirts T-shirts")
                noOfTshirts > 0 -> append("$noOfTshirts T-shirt")
            }
            if (noOfBags > 0) {
                if (isNotBlank()) {
                    append(" and ")
                }
                when {
                    noOfBags > 1 -> append("$noOfBags Bags")
                    noOfBags > 0 -> append("$noOfBags Bag")
                }
            }
        }
    }
}
