package com.miberel.gandalf.ecom.core.data.common.nc

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class NCIvrData(
    @c("awb_number")
    var awbNumber: String,
    var lastIvrAttemptedTimeInMillis: Long = 0
)
