package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Unlike PendingPayoutData, this class is not Parcelable. Its count and amount are nullable with 0
 * defaults, so readers must handle both null and 0.
 */
@Keep
data class PendingPayoutSummary(
    @c("pending_order")
    val pendingOrder: Int? = 0,
    @c("pending_amount")
    val pendingAmount: Float? = 0F,
    @c("pending_payout_dates")
    val pendingPayoutDates: List<String>? = null,
    @c("release_date")
    val releaseDate: String? = null,
    @c("description")
    val description: String? = null,
    @c("title")
    val title: String? = null,
    @c("message_colour")
    val msgColour: String? = null,
    @c("app_intent")
    val pendingAppIntent: String? = null,
    @c("button_text")
    val buttonText: String? = null,
    @c("start_date")
    val startDate: String? = null,
    @c("end_date")
    val endDate: String? = null,
    @c("cycle_string")
    val cycleString: String? = null,
)
