/*
 * Holds one order update with nullable forward and reverse order payloads and a type code; index
 * defaults to 999 and isNew to false when the caller omits them.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/**
 * Model for an update of a forward or reverse order
 */
@Keep
data class EcomOrderUpdateData(
    val type: Int,
    var ecomRevOrderData: EcomRevOrderData?,
    var ecomFwdOrderData: EcomFwdOrderData?,
    val pincode: Int?,
    val order_type: String?,
    val updates: String?,
    val address: String?,
    var index: Int = 999,
    var isNew: Boolean = false,
    var id: String
) {
    /**
     * Codes for type: 1 marks a forward order update and 2 a reverse one.
     */
    companion object {
        const val TYPE_FORWARD_ORDER = 1
        const val TYPE_REVERSE_ORDER = 2
    }
}
