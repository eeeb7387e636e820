/*
 * Holds a rider's configured upper limits on order reassignments and rejections alongside the
 * day's counts of each, read from snake_case JSON keys; every field defaults to 0.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdditionalRiderDetails(
    @SerializedName("rider_order_reassigned_upper_limit_config")
    val reassignmentUpperLimit: Int = 0,
    @SerializedName("rider_order_rejection_upper_limit_config")
    val rejectionUpperLimit: Int = 0,
    @SerializedName("rider_day_level_reassigned_count")
    val reassignedCount: Int = 0,
    @SerializedName("rider_day_level_rejection_count")
    val rejectedCount: Int = 0
)
