package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * pages and data are nullable, so a null list differs from an empty one.
 */
@Keep
data class OrderHistoryResponseEcom(
    @c("pages")
    var pages: Int?,
    @c("data")
    var data: List<OrderHistoryItem>?
)
