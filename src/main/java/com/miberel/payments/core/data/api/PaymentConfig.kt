/*
 * Data class holding a payment's amount and title, payout and UPI sub-configs, a pay-later flag,
 * and two non-null objects with no JSON names.
 */
package com.miberel.payments.core.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.gh.PaymentIsland
import com.miberel.payments.core.data.structure.PaymentBody

@Keep
data class PaymentConfig(
    @SerializedName("original_amount")
    var originalAmount: Float? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("payout_config")
    var payoutConfig: PayoutConfig? = PayoutConfig(),
    @SerializedName("upi_config")
    var upiConfig: UpiConfig? = UpiConfig(),

    @SerializedName("is_pay_later_enabled")
    var isPayLaterEnabled: Boolean = false,
    var paymentBody: PaymentBody,
    var dynamicIsland: PaymentIsland
)
