/*
 * Carries the food order enrollment flag from the food_order_enrolled key.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FoodDeliveryModeDetails(
    @SerializedName("food_order_enrolled")
    val isDeliveryModeEnrolled: Boolean
)
