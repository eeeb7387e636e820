/*
 * Carries the early-withdrawal payload as Gson parses it: the transferable amount, TDS percentage,
 * minimum amount, an enabled flag with its disabled-state message, FAQs, the recent transaction,
 * fine data and a confirmation warning. Each property is bound to its snake_case JSON key through
 * @SerializedName.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EarlyWithdrawalData(
    @SerializedName("withdrawable_details")
    var withdrawalDetails: WithdrawalDetails? = WithdrawalDetails(),
    @SerializedName("transferable_amount")
    var transferableAmount: Float = 0F,
    @SerializedName("tds_percentage")
    var tdsPercentage: Float = 0F,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("pending_payout")
    var pendingPayout: Float? = null,
    @SerializedName("recent_transactions")
    var recentTransactions: RecentTransactions? = null,
    @SerializedName("faqs")
    var faqs: ArrayList<Faqs>?,
    @SerializedName("withdraw_enabled")
    var withdrawEnabled: Boolean = false,
    @SerializedName("minimum_amount")
    var minimumAmount: Float = 0F,
    @SerializedName("withdrawal_disabled_info")
    var withdrawalDisabledMessage: String? = null,
    @SerializedName("transfer_fine_data")
    var transferFineData: TransferFineData = TransferFineData(),
    @SerializedName("confirmation_warning_msg")
    var confirmationWarningMsg: String? = null
)
