/*
 * Read-only holder for call masking details: AWB number, customer name, primary and secondary
 * numbers, a feature flag and a message.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

/**
 * Every property is val with a null default, so changing a value means building a new instance.
 */
@Keep
data class CallMaskingNCRes(

    @c_2("awb_number")
    val awbNumber: String? = null,

    @c_2("primary_number")
    val primaryNumber: String? = null,

    @c_2("customer_name")
    val customerName: String? = null,

    @c_2("secondary_number")
    val secondaryNumber: String? = null,

    @c_2("call_masking_for_nc_feature_enabled")
    val callMaskingForNCFeatureEnabled: Boolean? = null,

    @c_2("message")
    val message: String? = null

)
