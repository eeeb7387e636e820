/*
 * Gson model of early withdrawal settings: an on/off switch defaulting to false and a percentage
 * that may be absent.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EarlyWithdrawalConfigData(
    @SerializedName("feature_enabled")
    val isEarlyWithdrawalEnabled: Boolean = false,

    @SerializedName("allowed_percentage")
    val withdrawalPercentage: Int?
)
