package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field defaults to null, so callers must handle null rather than empty values. Unlike
 * CurrentDayDetails, this class is not Parcelable.
 */
@Keep
data class DailyDetailPayoutData(@c("day_earning_details")
                             val dayEarningDetails: DayEarningDetails? = null,
                                 @c("performance_param")
                             val performanceParam: ArrayList<PayoutPerfData>? = null,
                                 @c("message")
                             val message: String? = null,
                                 @c("text_deeplink")
                                 val deeplinkText: String? = null)
