/*
 * Describes one recent transfer as Gson reads it: title, amount, time, hint, status and a colour
 * string.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only colour has a default, a hex colour string; every other field must be supplied.
 */
@Keep
data class RecentTransactions(
    @SerializedName("title")
    var title: String?,
    @SerializedName("amount")
    var amount: Float?,
    @SerializedName("transfer_time")
    var transferTime: String?,
    @SerializedName("hint")
    var hint: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("colour")
    var colour: String = "#000000"
)
