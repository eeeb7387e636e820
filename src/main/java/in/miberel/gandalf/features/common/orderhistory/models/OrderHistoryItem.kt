/*
 * Holds one order-history entry as decoded from JSON by Gson. Each property is bound to a
 * snake_case key through @SerializedName rather than its Kotlin name, so qc_remarks fills
 * qcFailReason. Every property is a nullable var, so callers must handle null for each field,
 * including the nested timeline list and the points object.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderHistoryItem(
    @SerializedName("awb_number")
    var awbNumber: String? = "",
    @SerializedName("hub_name")
    var hubName: String? = "",
    @SerializedName("hub_logo")
    var hubLogo: String? = "",
    @SerializedName("qc_remarks")
    var qcFailReason: String? = "",
    @SerializedName("final_status")
    var finalStatus: String? = "",
    @SerializedName("order_id")
    var orderID: String? = "",
    @SerializedName("chain_name")
    var chainName: String? = "",
    @SerializedName("chain_logo")
    var chainLogo: String? = "",
    @SerializedName("seller_name")
    var sellerName: String? = "",
    @SerializedName("seller_address")
    var sellerAddress: String? = "",
    @SerializedName("order_type")
    var orderType: String? = "",
    @SerializedName("first_mile_distance")
    var firstMileDistance: Double? = 0.0,
    @SerializedName("last_mile_distance")
    var lastMileDistance: Double? = 0.0,
    @SerializedName("final_order_status")
    var finalOrderStatus: String? = "",
    @SerializedName("mdnd")
    var mdnd: Boolean? = false,
    @SerializedName("rdc")
    var rdc: Boolean? = false,
    @SerializedName("allocation_time")
    var allocationTime: String? = "",
    @SerializedName("rain_surge")
    var rainSurge: Double? = 0.0,
    @SerializedName("tip_pay")
    var tipPay: Double? = 0.0,
    @SerializedName("is_cod")
    var isCod: Boolean? = false,
    @SerializedName("long_distance")
    var isLongDistance: Boolean? = false,
    @SerializedName("order_timeline")
    var orderTimeline: ArrayList<OrderHistoryTimelineItem>? = arrayListOf(),
    @SerializedName("customer_address")
    var customerAddress:String? = "",
    @SerializedName("rejection_reason")
    var rejectionReason: String? = "",
    @SerializedName("reassignment_reason")
    var reassignmentReason: String? = "",
    @SerializedName("rts_order_id")
    var rtsOrderId: String? = "",
    @SerializedName("client_name")
    var clientName: String? = "",
    @SerializedName("trip_id")
    var tripId: Int? = 0,
    @SerializedName("mg_point")
    var mgPoints: NormalizedOrderCount? = null,
    @SerializedName("is_clubbed_order")
    var isClubbedOrder: Boolean? = null,
)
