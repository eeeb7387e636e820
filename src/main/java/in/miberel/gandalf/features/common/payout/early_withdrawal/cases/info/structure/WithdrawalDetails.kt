/*
 * Gson-mapped withdrawal summary holding an optional title, pending amount and allowed percentage,
 * an eligible amount that defaults to zero, and a breakup list that starts empty.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class and its fields, which the
 * reflective Gson mapping depends on.
 */
@Keep
data class WithdrawalDetails(
    @SerializedName("title")
    var title : String? = null,
    @SerializedName("final_pending_amount")
    var finalPendingAmount : Float? = null,
    @SerializedName("eligible_for_withdrawal")
    var eligibleForWithdrawal : Float = 0f,
    @SerializedName("allowed_withdraw_percentage")
    var allowedWithdrawPercentage : Float? = null,
    @SerializedName("breakup")
    var breakup : ArrayList<Breakup> = arrayListOf()
)
