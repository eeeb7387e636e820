/*
 * Maps the JSON flags ivr_call_submitted and is_ivr_enabled to nullable booleans, so a missing
 * flag stays null, not false.
 */
package com.miberel.gandalf.ecom.core.data.common.nc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NcIvrTriggerRes(
    @SerializedName("ivr_call_submitted")
    var ivrCallSubmitted: Boolean?,
    @SerializedName("is_ivr_enabled")
    var isIvrEnabled: Boolean?,
)
