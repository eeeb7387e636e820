package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import java.util.ArrayList

/**
 * Paged order listing. Either the reverse or the forward order list can be null, so callers must
 * check both.
 */
@Keep
data class ExtraEcomOrdersFromServer(
    @c("message")
    var message: String?,
    @c("pages")
    var pages: Int,
    @c("numOfResults")
    val noOfResults: Int,
    @c("rev_data")
    val revOrders: ArrayList<EcomRevOrderData>?,
    @c("fwd_data")
    val fwdOrders: ArrayList<EcomFwdOrderData>?
)
