package com.miberel.gandalf.ecom.core.data.common.call

import android.os.Parcelable

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so a null showNcButton or ncIvrIsCustomerAvailable
 * means unknown, not false. Parcelize lets instances travel in a Bundle.
 */
@Keep
@Parcelize
data class CallDetailsNCRes(
    @c("last_called_at")
    var lastCalledAt: Long? = null,

    @c("call_duration")
    var callDuration: Long? = null,

    @c("ring_time")
    var ringTime: Long? = null,

    @c("call_status")
    var callStatus: String? = null,

    @c("nc_ivr_last_call_time")
    var ncIvrLastCallTime: Long? = null,

    @c("nc_ivr_is_customer_available")
    var ncIvrIsCustomerAvailable: Boolean? = null,

    @c("message")
    var message: String? = null,

    @c("show_nc_button")
    var showNcButton: Boolean? = null,

    @c("awb_number")
    var awbNumber: String? = null
): Parcelable
