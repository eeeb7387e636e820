/*
 * Holds an awbNumber and an orderType, both nullable and defaulting to null.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

@Keep
data class NCRequestData(
    @c_2("awb_number")
    val awbNumber: String? = null,

    @c_2("order_type")
    val orderType: String? = null
)
