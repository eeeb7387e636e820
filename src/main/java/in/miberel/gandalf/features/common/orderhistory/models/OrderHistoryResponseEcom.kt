/*
 * Gson model of a page count and a flat list of order history items, both nullable.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderHistoryResponseEcom(
    @SerializedName("pages")
    var pages: Int?,
    @SerializedName("data")
    var data: List<OrderHistoryItem>?
)
