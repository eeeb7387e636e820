package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Past days reuse CurrentDayDetails. Both fields default to null, not an empty value.
 */
@Keep
data class DayEarningDetails(
                         @c("current_day_details")
                         val currentDayDetails: CurrentDayDetails? = null,
                         @c("past_order_earning_details")
                         val pastEarningList: List<CurrentDayDetails>? = null)
