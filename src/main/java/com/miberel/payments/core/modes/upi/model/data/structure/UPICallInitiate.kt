package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field defaults to null, so check upiIntent and referenceId before use.
 */
@Keep
data class UPICallInitiate(
    @c("message")
    var message: String? = null,

    @c("reference_id")
    var referenceId: String? = null,

    @c("upi_intent")
    var upiIntent: String? = null
)
