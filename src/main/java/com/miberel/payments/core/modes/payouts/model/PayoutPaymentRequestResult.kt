/*
 * Holds the reply to a payout request as Gson fills it, mapping each snake_case JSON key to a
 * mutable nullable property that stays null when its key is absent.
 */
package com.miberel.payments.core.modes.payouts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutPaymentRequestResult(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("reference_id")
    var referenceId: String? = null,

    @SerializedName("upi_intent")
    var upiIntent: String? = null,

    @SerializedName("transaction_date")
    var transactionDate: String? = null,

    @SerializedName("amount")
    var amount: Float? = null

)
