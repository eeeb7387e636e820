/*
 * Settings read by Gson from JSON: two Long thresholds and a list of allowed status strings, all
 * typed non-null.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NcSellerUnDeliveryFirebaseConfig (
    @SerializedName("valid_call_duration_min_threshold")
    var validCallDurationMinThreshold: Long,
    @SerializedName("min_ring_time_for_no_answer")
    var minRingTimeForNoAnswer: Long,
    @SerializedName("nc_allowed_status_list")
    var ncAllowedStatusList: List<String>
)
