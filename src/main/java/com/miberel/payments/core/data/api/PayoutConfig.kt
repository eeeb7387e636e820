/*
 * Data class for payout settings, nested in PaymentConfig; every field is nullable and defaults to
 * null, so unset values stay null.
 */
package com.miberel.payments.core.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutConfig(
    @SerializedName("payout_enabled")
    var payoutEnabled: Boolean? = null,
    @SerializedName("payout_amount")
    var payoutAmount: Float? = null,
    @SerializedName("payout_context")
    var payoutContext: String? = null,
    @SerializedName("payout_text")
    var payoutText: String? = null
)
