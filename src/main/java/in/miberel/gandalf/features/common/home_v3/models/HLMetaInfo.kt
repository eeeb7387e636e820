/*
 * Carries two nullable mode strings, both null when not given.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HLMetaInfo(
    @SerializedName("current_mode")
    val currentMode: String? = null,
    @SerializedName("location_mode")
    val locationMode: String? = null,
) {
    /**
     * String constants; the three mode names match DeliveryMode entries, but nothing here maps
     * between them.
     */
    companion object {
        const val FOOD_DELIVERY = "food"
        const val BULK_LOCATION = "bulk_location"
        const val NORMAL_LOCATION = "normal_location"
        const val BOTH = "food_bike"
        const val BIKE_TAXI = "bike"
    }
}
