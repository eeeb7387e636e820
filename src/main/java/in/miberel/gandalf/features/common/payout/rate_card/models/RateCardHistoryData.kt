/*
 * Groups the active rate card with the lists of past and upcoming cards. Any of the three stays
 * null when its key is absent, so callers must check each one.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RateCardHistoryData(
    @SerializedName("active_ratecard") val activeRatecard: ActiveRatecard? = null,
    @SerializedName("past_ratecard_list") val pastRatecardList: List<PastRatecard>? = null,
    @SerializedName("upcoming_ratecard_list") val upcomingRatecardList: List<UpcomingRateCard>? = null,
)
