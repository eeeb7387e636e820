/*
 * Wraps a nullable list of delivery status entries under the JSON key orders.
 */
package com.miberel.gandalf.ecom.core.data.common.otp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SyncSellerDeliveriesRequestData(
        @SerializedName("orders")
        var orders: List<DeliveredOrdersStatusData>?,
)
