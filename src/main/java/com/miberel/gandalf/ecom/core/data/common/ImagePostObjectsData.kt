package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Groups uploaded image entries under one order. The id and the entries can each be null.
 */
@Keep
data class ImagePostObjectsData(
    @c("order_id")
    var orderId: Long?,
    @c("urls")
    var postObjects: List<PostObjects>?
)
