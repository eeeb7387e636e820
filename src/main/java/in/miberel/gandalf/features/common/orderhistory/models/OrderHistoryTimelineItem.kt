package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Defaults apply only when a field is omitted at construction; every field except isTripOrder
 * stays nullable, so readers must handle null.
 */
@Keep
data class OrderHistoryTimelineItem(
    @c("checkpoint")
    var checkPoint : String? = "",
    @c("time")
    var time : String? = "",
    @c("icon_id")
    var icon : Int? = 1,
    @c("extra_info_mapping")
    var extraInfoMapping : List<OrderHistoryTimelineExtraItem>? = ArrayList(),
    @c("is_trip_order")
    var isTripOrder : Boolean = false
)
