/*
 * Holds call details that Gson maps from the JSON keys shown. @Parcelize generates the Parcelable
 * code so instances can be passed between Android components, and every field defaults to null.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CallDetailsRes(
    @SerializedName("last_called_at")
    var lastCalledAt: Long? = null,
    @SerializedName("call_duration")
    var callDuration: Long? = null,
    @SerializedName("ring_time")
    var ringTime: Long? = null,
    @SerializedName("call_status")
    var callStatus: String? = null
) : Parcelable
