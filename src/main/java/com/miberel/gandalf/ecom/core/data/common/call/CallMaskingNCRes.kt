/*
 * Immutable Gson response with customer numbers and name for one awbNumber, plus a feature flag
 * and message.
 */
package com.miberel.gandalf.ecom.core.data.common.call

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so any absent JSON key leaves that property null.
 */
@Keep
data class CallMaskingNCRes(
    @SerializedName("awb_number")
    val awbNumber: String? = null,

    @SerializedName("primary_number")
    val primaryNumber: String? = null,

    @SerializedName("customer_name")
    val customerName: String? = null,

    @SerializedName("secondary_number")
    val secondaryNumber: String? = null,

    @SerializedName("call_masking_for_nc_feature_enabled")
    val callMaskingForNCFeatureEnabled: Boolean? = null,

    @SerializedName("message")
    val message: String? = null
)
