/*
 * Gson-mapped delivery report: coordinates, runsheet, per-order statuses, pod count, OTP and
 * timestamp under their annotated keys.
 */
package com.miberel.gandalf.ecom.core.data.forward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData

/**
 * Every field is nullable, and Gson's default serializer drops null fields, so unset values are
 * left out of the JSON.
 */
@Keep
data class SellerOrderDeliveryRequestData(
    @SerializedName("delivery_latitude") var deliveryLatitude: String?,
    @SerializedName("delivery_longitude") var deliveryLongitude: String?,
    @SerializedName("request_type") var requestType: Int?,
    @SerializedName("runsheet_id") var runsheetId: Int?,
    @SerializedName("orders") var orders: List<DeliveredOrdersStatusData>?,
    @SerializedName("pod_count") var podCount: Int?,
    @SerializedName("otp") var otp: String?,
    @SerializedName("timestamp") var timestamp: String?
)
