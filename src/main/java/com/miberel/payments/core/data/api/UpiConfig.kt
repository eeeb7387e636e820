package com.miberel.payments.core.data.api

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Unlike payoutEnabled, upiEnabled is non-null and defaults to false.
 */
@Keep
data class UpiConfig(
    @c("upi_enabled")
    var upiEnabled: Boolean = false,
    @c("upi_amount")
    var upiAmount: Float? = null,
    @c("upi_context")
    var upiContext: String? = null,
    @c("upi_text")
    var upiText: String? = null
)
