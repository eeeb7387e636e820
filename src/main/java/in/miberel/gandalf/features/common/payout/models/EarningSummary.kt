package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Keep stops shrinking from renaming these properties. Since every one has a default, there is a
 * no-argument constructor with zero orders and zero earning.
 */
@Keep
data class EarningSummary(
    @c("total_order") val totalOrder: Int = 0,
    @c("earning") val earning: Float = 0.0f,
    @c("message") val message: String? = null,
    @c("start_date") val startDate: String? = null,
    @c("end_date") val endDate: String? = null,
    @c("message_colour") val msgColour: String? = null,
    @c("app_intent") val earningAppIntent: String? = null,
    @c("cycle_string") val cycleString: String? = null
)
