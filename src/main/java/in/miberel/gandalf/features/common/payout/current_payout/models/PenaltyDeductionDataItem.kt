/*
 * Holds one penalty deduction that Gson reads from JSON, with @Keep stopping code shrinking from
 * removing the class.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PenaltyDeductionDataItem(
    var pathSelected: String="",
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("penalty_date")
    var payoutDate: String = "N.A",

    @SerializedName("reason")
    var reason: String = "N.A",

    @SerializedName("order_id")
    val orderId: String?=null,

    @SerializedName("redirect")
    val redirect: String?=null,

)
