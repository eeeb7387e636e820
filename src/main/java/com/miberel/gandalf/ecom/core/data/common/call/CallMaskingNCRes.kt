package com.miberel.gandalf.ecom.core.data.common.call

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * All fields are read-only and nullable, so a null callMaskingForNCFeatureEnabled differs from
 * false.
 */
@Keep
data class CallMaskingNCRes(
    @c("awb_number")
    val awbNumber: String? = null,

    @c("primary_number")
    val primaryNumber: String? = null,

    @c("customer_name")
    val customerName: String? = null,

    @c("secondary_number")
    val secondaryNumber: String? = null,

    @c("call_masking_for_nc_feature_enabled")
    val callMaskingForNCFeatureEnabled: Boolean? = null,

    @c("message")
    val message: String? = null
)
