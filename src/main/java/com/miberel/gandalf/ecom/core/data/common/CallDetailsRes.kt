package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable and default to null, so any absent value stays null.
 */
@Keep
@Parcelize
data class CallDetailsRes(
    @c("last_called_at")
    var lastCalledAt: Long? = null,
    @c("call_duration")
    var callDuration: Long? = null,
    @c("ring_time")
    var ringTime: Long? = null,
    @c("call_status")
    var callStatus: String? = null
) : Parcelable
