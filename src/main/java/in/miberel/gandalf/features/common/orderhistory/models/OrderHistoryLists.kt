/*
 * Gson model that sorts order history items into named lists, one per JSON key.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys missing
 * from the JSON keep an empty list, an explicit null still gives null, and the pickup key fills
 * picked.
 */
@Keep
data class OrderHistoryLists(
    @SerializedName("delivered")
    var delivered: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("undelivered")
    var undelivered: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("cancelled")
    var cancelled: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("rejection")
    var rejection: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("reallocation")
    var reallocation: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("pickup")
    var picked: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("qc_failed")
    var qcFailed: List<OrderHistoryItem>? = ArrayList(),
    @SerializedName("all")
    var all: List<OrderHistoryItem>? = ArrayList()
)
