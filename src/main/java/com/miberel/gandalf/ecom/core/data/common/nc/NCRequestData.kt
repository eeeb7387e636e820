package com.miberel.gandalf.ecom.core.data.common.nc

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both fields default to null, so an empty instance can be built.
 */
@Keep
data class NCRequestData(
    @c("awb_number")
    val awbNumber: String? = null,
    @c("order_type")
    val orderType: String? = null
)
