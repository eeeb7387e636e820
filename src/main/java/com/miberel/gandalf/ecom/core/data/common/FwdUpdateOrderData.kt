/*
 * Gson-mapped reply to a forward order update: a message and the order data, either possibly null.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

@Keep
data class FwdUpdateOrderData(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: EcomFwdOrderData?
)
