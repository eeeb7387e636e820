/*
 * Holds a named target with its current and final counts as floats, mapped from the target_ keys.
 * Both counts default to 0.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutWidgetTargetData(
    @SerializedName("target_name")
    val targetName: String?,
    @SerializedName("target_current")
    val currCount: Float = 0.0f,
    @SerializedName("target_final")
    val finalTarget: Float = 0.0f
)
