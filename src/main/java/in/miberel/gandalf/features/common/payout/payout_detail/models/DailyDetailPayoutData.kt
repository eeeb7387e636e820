/*
 * Top-level daily payout detail response: the day's earnings, a list of performance parameters,
 * and a message and deeplink text for display.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and any key missing
 * from the JSON stays null. Unlike CurrentDayDetails, this class is not Parcelable.
 */
@Keep
data class DailyDetailPayoutData(@SerializedName("day_earning_details")
                             val dayEarningDetails: DayEarningDetails? = null,
                                 @SerializedName("performance_param")
                             val performanceParam: ArrayList<PayoutPerfData>? = null,
                                 @SerializedName("message")
                             val message: String? = null,
                                 @SerializedName("text_deeplink")
                                 val deeplinkText: String? = null)
