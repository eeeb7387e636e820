/*
 * Wraps either a forward or a reverse order, together with its pincode, type, updates and address,
 * as a single update entry. The index defaults to 999 and isNew defaults to false.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData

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
     * These constants are the values expected in type, and they tell which of the two order fields
     * applies.
     */
    companion object {
        const val TYPE_FORWARD_ORDER = 1
        const val TYPE_REVERSE_ORDER = 2
    }
}
