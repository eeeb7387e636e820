/*
 * Pairs a server message with a single, possibly absent, forward order.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData

@Keep
data class FwdUpdateOrderData(
    @c_2("message")
    val message: String?,

    @c_2("data")
    val data: EcomFwdOrderData?,
)
