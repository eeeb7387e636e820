package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so values absent from the payload stay null.
 */
@Keep
data class SellerOrderData(
    @c("awb_number")
    val awbNumber: String?,
    @c("id")
    val id: Int?,
    @c("order_status")
    val orderStatus: Int?,
    @c("remarks")
    val remarks: Int?,
    @c("rms_rider_id")
    val riderId: Int?,
    @c("ecom_rider_id")
    val rId: Int?
)
