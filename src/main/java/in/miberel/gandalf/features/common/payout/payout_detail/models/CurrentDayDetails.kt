package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CurrentDayDetails(
    @c("day_order_count") val dayOrderCount: Int = 0,
    @c("day_payout") val dayPayout: Double = 0.0,
    @c("payout_id") val payoutId: Int = -1,
    @c("cps") val cps: Double = 0.0,
    @c("cancelled_order_count") val cancelledOrderCount: Int = 0,
    @c("session_hours") val sessionHours: String?,
    @c("strike_rate") val strikeRate: Double = 0.0,
    @c("fourpl_strike_rate") val fourplStrikeRate: Double = 0.0,
    @c("rejected_order_count") val rejectedOrderCount: Int = 0,
    @c("day") val day: String? = null,
    @c("day_text") val dayText: String?,
    @c("config_details") val configDetails: List<ConfigDetail>?,
    @c("total_payout_amount") val totalPayoutAmount: Double = 0.0,
    @c("structure_url") val rateCardUrl: String? = null,
    @c("structure_pdf_url") val rateCardPdfUrl: String? = null,
    @c("future_order_data") val futureEarningList: List<String>?,
    @c("payout_details_message") val dateInfoMsg: String? = null
    ) : Parcelable
