package com.miberel.gandalf.ecom.core.data.common.otp

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Orders may be null; this class defines no Parcel form.
 */
@Keep
data class SyncSellerDeliveriesRequestData(
        @c("orders")
        var orders: List<DeliveredOrdersStatusData>?,
)
