package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Each list defaults to empty only when its argument is omitted. Every list is a nullable var, so
 * it can still be null. Key "pickup" fills the property `picked`.
 */
@Keep
data class OrderHistoryLists(
    @c("delivered")
    var delivered: List<OrderHistoryItem>? = ArrayList(),
    @c("undelivered")
    var undelivered: List<OrderHistoryItem>? = ArrayList(),
    @c("cancelled")
    var cancelled: List<OrderHistoryItem>? = ArrayList(),
    @c("rejection")
    var rejection: List<OrderHistoryItem>? = ArrayList(),
    @c("reallocation")
    var reallocation: List<OrderHistoryItem>? = ArrayList(),
    @c("pickup")
    var picked: List<OrderHistoryItem>? = ArrayList(),
    @c("qc_failed")
    var qcFailed: List<OrderHistoryItem>? = ArrayList(),
    @c("all")
    var all: List<OrderHistoryItem>? = ArrayList()
)
