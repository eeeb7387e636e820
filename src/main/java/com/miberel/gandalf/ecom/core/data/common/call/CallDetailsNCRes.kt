/*
 * Call status response read by Gson from snake_case keys; every field is nullable with a null
 * default, so a missing key simply stays null, and Parcelize lets the object be passed through a
 * Bundle or Intent.
 */
package com.miberel.gandalf.ecom.core.data.common.call

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from removing this reflectively built class.
 */
@Keep
@Parcelize
data class CallDetailsNCRes(
    @SerializedName("last_called_at")
    var lastCalledAt: Long? = null,

    @SerializedName("call_duration")
    var callDuration: Long? = null,

    @SerializedName("ring_time")
    var ringTime: Long? = null,

    @SerializedName("call_status")
    var callStatus: String? = null,

    @SerializedName("nc_ivr_last_call_time")
    var ncIvrLastCallTime: Long? = null,

    @SerializedName("nc_ivr_is_customer_available")
    var ncIvrIsCustomerAvailable: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("show_nc_button")
    var showNcButton: Boolean? = null,

    @SerializedName("awb_number")
    var awbNumber: String? = null
): Parcelable
