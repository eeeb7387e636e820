/*
 * Describes one display row in an order history timeline, optionally carrying name and value
 * detail rows.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

@Keep
data class OrderHistoryUITimelineItem(
        val item: String = "",
        val time: String = "",
        val icon: Int = 1,
        val nameValueList: List<OrderHistoryUInamevalue>?,
        val isTripOrder: Boolean = false
)
