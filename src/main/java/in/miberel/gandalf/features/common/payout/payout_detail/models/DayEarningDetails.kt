/*
 * Pairs the current day's payout details with a list of past days, both in the CurrentDayDetails
 * shape.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Either part is null when its key is absent, so callers must check both.
 */
@Keep
data class DayEarningDetails(
                         @SerializedName("current_day_details")
                         val currentDayDetails: CurrentDayDetails? = null,
                         @SerializedName("past_order_earning_details")
                         val pastEarningList: List<CurrentDayDetails>? = null)
