package com.miberel.payments.core.modes.payouts.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class PayoutPaymentRequestResult(
    @c("message")
    var message: String? = null,

    @c("reference_id")
    var referenceId: String? = null,

    @c("upi_intent")
    var upiIntent: String? = null,

    @c("transaction_date")
    var transactionDate: String? = null,

    @c("amount")
    var amount: Float? = null

)
