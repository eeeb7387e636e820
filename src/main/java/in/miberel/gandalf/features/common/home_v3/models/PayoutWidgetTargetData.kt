package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both counts default to 0.0f; targetName must always be passed, even as null.
 */
@Keep
data class PayoutWidgetTargetData(
    @c("target_name")
    val targetName: String?,
    @c("target_current")
    val currCount: Float = 0.0f,
    @c("target_final")
    val finalTarget: Float = 0.0f
)
