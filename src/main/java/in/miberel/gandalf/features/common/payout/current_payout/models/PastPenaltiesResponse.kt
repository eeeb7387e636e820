/*
 * Gson model for past penalty deductions, made of a nullable list of PenaltyDeductionDataItem
 * entries plus an optional message from the response.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class PastPenaltiesResponse(
    @SerializedName("penalty_deduction_data")
    val penaltyDeductionData: java.util.ArrayList<PenaltyDeductionDataItem>? = null,

    @SerializedName("message")
    val message: String? = null
)
