package com.miberel.gandalf.ecom.core.data.forward

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData

@Keep
data class SellerOrderDeliveryRequestData(
    @c("delivery_latitude") var deliveryLatitude: String?,
    @c("delivery_longitude") var deliveryLongitude: String?,
    @c("request_type") var requestType: Int?,
    @c("runsheet_id") var runsheetId: Int?,
    @c("orders") var orders: List<DeliveredOrdersStatusData>?,
    @c("pod_count") var podCount: Int?,
    @c("otp") var otp: String?,
    @c("timestamp") var timestamp: String?
)
