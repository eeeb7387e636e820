package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Kept under code shrinking so reflection can still find this class and its fields.
 */
@Keep
data class PenaltyDeductionDataItem(
    var pathSelected: String="",
    @c("amount")
    var amount: Double = 0.0,
    @c("penalty_date")
    var payoutDate: String = "N.A",

    @c("reason")
    var reason: String = "N.A",

    @c("order_id")
    val orderId: String?=null,

    @c("redirect")
    val redirect: String?=null,

)
