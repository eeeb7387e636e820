/*
 * Earnings summary for one payout cycle, mapped by Gson from snake_case keys to the per-day
 * entries, the totals, and the cycle's date bounds and label.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class EarningDetails(

    @SerializedName("daywise_earning_details")
    val daywiseEarningDetails: ArrayList<DaywiseEarningDetail>? = null,

    @SerializedName("total_earning")
    val totalEarning: Double = 0.0,

    @SerializedName("total_order_count")
    val totalOrderCount: Int = 0,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("end_date")
    val endDate: String? = null,

    @SerializedName("cycle_string")
    val cycleString: String? = null

)
