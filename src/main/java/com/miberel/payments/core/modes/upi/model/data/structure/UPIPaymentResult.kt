package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * data may be null; check it before reading data.paymentStatus.
 */
@Keep
data class UPIPaymentResult(
    @c("message")
    var message: String? = null,

    @c("data")
    var data: Data? = null
)
