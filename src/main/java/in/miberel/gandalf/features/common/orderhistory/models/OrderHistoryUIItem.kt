/*
 * Holds the display data for one order-history entry in a mutable data class; every field has a
 * default, so an instance can be built empty and filled in step by step.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

@Keep
data class OrderHistoryUIItem(

    var firstLineUIOrderItem: String = "",
    var secondLineUIOrderItem: String = "",
    var thirdLineUIOrderItem: String = "",
    var time: String = "",
    var orderId: String = "",
    var dropDownHeader: String = "",
    var isExpanded: Boolean = false,
    var icon: OrderIcon = OrderIcon.DELIVERED,
    var tip: Double = 0.0,
    var surge: Double = 0.0,
    var isCod: Boolean = false,
    var awbNumber: String = "",
    var orderStatus: String = "",
    var firstMile: Double = 0.0,
    var lastMile: Double = 0.0,
    var tripId: Int = 0,
    var formattedDateTime: String = "",
    var chainLogo: String? = "",
    var isLongDistanceOrder : Boolean = false,
    var rtsId: String? = "",
    var qcFailedReason:String? = "",
    var timelineItems: List<OrderHistoryUITimelineItem> = ArrayList(),
    var mgPoints: NormalizedOrderCountUI? = null,
    var isClubbedOrder:Boolean? = null,

    )
