/*
 * Holds one payout transaction as Gson reads it from JSON, with each field mapped from its
 * snake_case key by @SerializedName; TransactionHistoryData carries a list of these.
 */
package `in`.miberel.gandalf.features.common.payout.models.transaction_history

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TransactionData(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("transaction_amount")
    var transactionAmount: Double,
    @SerializedName("transaction_status")
    var transactionStatus: String? = null,
    @SerializedName("detail_allowed")
    var detailAllowed: Boolean? = null,
    @SerializedName("transaction_timestamp")
    var transactionTimestamp: String? = null,
    @SerializedName("date_range")
    var dateRange: String? = null,
    @SerializedName("payout_cycle")
    var payoutCycle: String? = null,
    @SerializedName("is_pendency_adjusted")
    var isPendencyAdjusted: Boolean,
    @SerializedName("deduction_amount")
    var deductionAmount: Double,
    @SerializedName("transaction_info")
    var transactionInfo: String?,
)
