package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * eligibleForWithdrawal defaults to 0 and breakup to an empty list. Title, pending amount and
 * percentage stay null when unset.
 */
@Keep
data class WithdrawalDetails(
    @c("title")
    var title : String? = null,
    @c("final_pending_amount")
    var finalPendingAmount : Float? = null,
    @c("eligible_for_withdrawal")
    var eligibleForWithdrawal : Float = 0f,
    @c("allowed_withdraw_percentage")
    var allowedWithdrawPercentage : Float? = null,
    @c("breakup")
    var breakup : ArrayList<Breakup> = arrayListOf()
)
