package com.miberel.payments.core.data.api

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.microsoft.clarity.gh.PaymentIsland
import com.miberel.payments.core.data.structure.PaymentBody

@Keep
data class PaymentConfig(
    @c("original_amount")
    var originalAmount: Float? = null,
    @c("title")
    var title: String? = null,
    @c("payout_config")
    var payoutConfig: PayoutConfig? = PayoutConfig(),
    @c("upi_config")
    var upiConfig: UpiConfig? = UpiConfig(),

    @c("is_pay_later_enabled")
    var isPayLaterEnabled: Boolean = false,
    var paymentBody: PaymentBody,
    var dynamicIsland: PaymentIsland
)
