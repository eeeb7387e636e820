/*
 * Pairs an awb number with the millisecond time of its last IVR attempt, which starts at 0.
 */
package com.miberel.gandalf.ecom.core.data.common.nc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NCIvrData(
    @SerializedName("awb_number")
    var awbNumber: String,
    var lastIvrAttemptedTimeInMillis: Long = 0
)
