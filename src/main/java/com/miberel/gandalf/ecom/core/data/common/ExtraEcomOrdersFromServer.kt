/*
 * Gson-mapped reply holding one page of extra orders, with reverse and forward lists that may each
 * be null, plus page and result counts.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import java.util.ArrayList

@Keep
data class ExtraEcomOrdersFromServer(
    @SerializedName("message")
    var message: String?,
    @SerializedName("pages")
    var pages: Int,
    @SerializedName("numOfResults")
    val noOfResults: Int,
    @SerializedName("rev_data")
    val revOrders: ArrayList<EcomRevOrderData>?,
    @SerializedName("fwd_data")
    val fwdOrders: ArrayList<EcomFwdOrderData>?
)
