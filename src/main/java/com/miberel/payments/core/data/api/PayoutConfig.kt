package com.miberel.payments.core.data.api

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable and defaults to null; PaymentConfig's default builds one this way.
 */
@Keep
data class PayoutConfig(
    @c("payout_enabled")
    var payoutEnabled: Boolean? = null,
    @c("payout_amount")
    var payoutAmount: Float? = null,
    @c("payout_context")
    var payoutContext: String? = null,
    @c("payout_text")
    var payoutText: String? = null
)
