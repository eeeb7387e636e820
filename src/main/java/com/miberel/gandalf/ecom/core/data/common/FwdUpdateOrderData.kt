package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

/**
 * Result of a forward order update. Both the message and the data can be null.
 */
@Keep
data class FwdUpdateOrderData(
    @c("message")
    val message: String?,
    @c("data")
    val data: EcomFwdOrderData?
)
