/*
 * A mutable text pair, empty by default, used as a timeline detail row.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

@Keep
data class OrderHistoryUInamevalue(
        var name: String = "",
        var value: String = ""
)
