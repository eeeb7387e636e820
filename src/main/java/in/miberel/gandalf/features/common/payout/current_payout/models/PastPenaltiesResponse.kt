package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.util.ArrayList

/**
 * Both fields are nullable, so callers must handle a missing penalty list and a missing message.
 */
@Keep
data class PastPenaltiesResponse(
    @c("penalty_deduction_data")
    val penaltyDeductionData: java.util.ArrayList<PenaltyDeductionDataItem>? = null,

    @c("message")
    val message: String? = null
)
