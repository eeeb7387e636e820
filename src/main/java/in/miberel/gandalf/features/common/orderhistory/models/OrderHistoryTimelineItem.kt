/*
 * Holds one order-history timeline checkpoint that Gson fills from JSON keys named by
 * SerializedName.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep values such as icon 1.
 */
@Keep
data class OrderHistoryTimelineItem(
    @SerializedName("checkpoint")
    var checkPoint : String? = "",
    @SerializedName("time")
    var time : String? = "",
    @SerializedName("icon_id")
    var icon : Int? = 1,
    @SerializedName("extra_info_mapping")
    var extraInfoMapping : List<OrderHistoryTimelineExtraItem>? = ArrayList(),
    @SerializedName("is_trip_order")
    var isTripOrder : Boolean = false
)
