/*
 * Holds an earnings summary that Gson fills from the JSON keys named in each SerializedName. Since
 * every field has a default, Kotlin adds a no-arg constructor, so a missing key leaves 0, 0.0f or
 * null.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops code shrinking from removing or renaming this class, which Gson reads by reflection.
 */
@Keep
data class EarningSummary(
    @SerializedName("total_order") val totalOrder: Int = 0,
    @SerializedName("earning") val earning: Float = 0.0f,
    @SerializedName("message") val message: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("message_colour") val msgColour: String? = null,
    @SerializedName("app_intent") val earningAppIntent: String? = null,
    @SerializedName("cycle_string") val cycleString: String? = null
)
