/*
 * Carries a UPI payment's status fields as Gson fills them; callers read the raw status string
 * through paymentStatus, which recomputes the PaymentResult on every access, so changing status
 * changes it too.
 */
package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.payments.core.modes.upi.model.enums.PaymentResult

/**
 * Every parameter has a default, so a no-argument constructor exists and success starts as false
 * rather than null.
 */
@Keep
data class Data(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("reference_id")
    var referenceId: String? = null,

    @SerializedName("success")
    var success: Boolean? = false,

    @SerializedName("rider_id")
    var riderId: String? = null,

    @SerializedName("amount")
    var amount: Float? = null,

    @SerializedName("transaction_date")
    var transactionDate: String? = null
) {
    /**
     * Maps status to a PaymentResult; a null status is passed to the lookup as is.
     */
    val paymentStatus: PaymentResult
        get() = PaymentResult.fromIdentifier(status)
}
