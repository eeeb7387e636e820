/*
 * Describes a joining bonus programme as parsed from JSON: its amount, client, end dates,
 * completed and target order counts, state code and payout date.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JoiningBonusData(
    val amount: Float?,
    val client: String,
    @SerializedName("first_order_programme_end_date")
    var firstOrderEndDate: String?,
    @SerializedName("nth_order_programme_end_date")
    var targetOrderEndDate: String?,
    @SerializedName("completed_order_count")
    var doneOrderCount: Int = 0,
    @SerializedName("target_order_count")
    var targetOrderCount: Int = 0,
    @SerializedName("state")
    var currentState: Int? = 0,
    @SerializedName("pay_date")
    var payoutDate: String?,
){
    /**
     * An empty companion object lets other code declare extension members on
     * JoiningBonusData.Companion.
     */
    companion object
}
