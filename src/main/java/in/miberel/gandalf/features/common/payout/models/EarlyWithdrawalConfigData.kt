package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * withdrawalPercentage has no default, so callers must pass it even when null.
 */
@Keep
data class EarlyWithdrawalConfigData(
    @c("feature_enabled")
    val isEarlyWithdrawalEnabled: Boolean = false,

    @c("allowed_percentage")
    val withdrawalPercentage: Int?
)
