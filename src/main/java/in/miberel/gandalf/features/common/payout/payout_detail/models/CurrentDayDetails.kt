/*
 * Holds one day's payout figures as Gson reads them from JSON: order, cancelled and rejected
 * counts, payout amounts, rates, session hours, and rate card links. Because it is Parcelable, an
 * instance can be passed between Android components in a Bundle.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CurrentDayDetails(
    @SerializedName("day_order_count") val dayOrderCount: Int = 0,
    @SerializedName("day_payout") val dayPayout: Double = 0.0,
    @SerializedName("payout_id") val payoutId: Int = -1,
    @SerializedName("cps") val cps: Double = 0.0,
    @SerializedName("cancelled_order_count") val cancelledOrderCount: Int = 0,
    @SerializedName("session_hours") val sessionHours: String?,
    @SerializedName("strike_rate") val strikeRate: Double = 0.0,
    @SerializedName("fourpl_strike_rate") val fourplStrikeRate: Double = 0.0,
    @SerializedName("rejected_order_count") val rejectedOrderCount: Int = 0,
    @SerializedName("day") val day: String? = null,
    @SerializedName("day_text") val dayText: String?,
    @SerializedName("config_details") val configDetails: List<ConfigDetail>?,
    @SerializedName("total_payout_amount") val totalPayoutAmount: Double = 0.0,
    @SerializedName("structure_url") val rateCardUrl: String? = null,
    @SerializedName("structure_pdf_url") val rateCardPdfUrl: String? = null,
    @SerializedName("future_order_data") val futureEarningList: List<String>?,
    @SerializedName("payout_details_message") val dateInfoMsg: String? = null
    ) : Parcelable
