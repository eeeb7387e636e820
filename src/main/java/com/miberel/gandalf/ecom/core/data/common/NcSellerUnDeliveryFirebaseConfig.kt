package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * These fields have no defaults and no nullability, so every value must be present when an
 * instance is built.
 */
@Keep
data class NcSellerUnDeliveryFirebaseConfig (
    @c("valid_call_duration_min_threshold")
    var validCallDurationMinThreshold: Long,
    @c("min_ring_time_for_no_answer")
    var minRingTimeForNoAnswer: Long,
    @c("nc_allowed_status_list")
    var ncAllowedStatusList: List<String>
)
