package com.miberel.gandalf.ecom.core.data.common.nc

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both flags are nullable, so null must be handled apart from false.
 */
@Keep
data class NcIvrTriggerRes(
    @c("ivr_call_submitted")
    var ivrCallSubmitted: Boolean?,
    @c("is_ivr_enabled")
    var isIvrEnabled: Boolean?,
)
