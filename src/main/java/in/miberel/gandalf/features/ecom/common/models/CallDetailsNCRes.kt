/*
 * Plain data holder for call details tied to an awbNumber, with every field nullable and
 * defaulting to null, so values that are not set stay null.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

@Keep
data class CallDetailsNCRes (
 @c_2("last_called_at")
 var lastCalledAt: Long?=null,

 @c_2("call_duration")
 var callDuration: Long?=null,

 @c_2("nc_ivr_last_call_time")
 var ncIvrLastCallTime: Long? = null,

 @c_2("nc_ivr_is_customer_available")
 var ncIvrIsCustomerAvailable: Boolean? =  null,

 @c_2("message")
 var message: String? = null,

 @c_2("show_nc_button")
 var showNcButton: Boolean? = null,

 @c_2("awb_number")
 var awbNumber: String? = null
)
