package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.payments.core.modes.upi.model.enums.PaymentResult

/**
 * success starts as false rather than null. Every other field starts as null.
 */
@Keep
data class Data(
    @c("status")
    var status: String? = null,

    @c("reference_id")
    var referenceId: String? = null,

    @c("success")
    var success: Boolean? = false,

    @c("rider_id")
    var riderId: String? = null,

    @c("amount")
    var amount: Float? = null,

    @c("transaction_date")
    var transactionDate: String? = null
) {
    /**
     * Maps status to a PaymentResult; a null status is passed to the lookup as is.
     */
    val paymentStatus: PaymentResult
        get() = PaymentResult.fromIdentifier(status)
}
