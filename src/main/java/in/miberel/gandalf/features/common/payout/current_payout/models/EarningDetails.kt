package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.util.ArrayList

/**
 * Without values, the totals are 0.0 and 0, while lists and dates stay null and need null checks.
 */
@Keep
data class EarningDetails(

    @c("daywise_earning_details")
    val daywiseEarningDetails: ArrayList<DaywiseEarningDetail>? = null,

    @c("total_earning")
    val totalEarning: Double = 0.0,

    @c("total_order_count")
    val totalOrderCount: Int = 0,

    @c("start_date")
    val startDate: String? = null,

    @c("end_date")
    val endDate: String? = null,

    @c("cycle_string")
    val cycleString: String? = null

)
