/*
 * Data class for UPI settings; upiEnabled is non-null and defaults to false, while amount, context
 * and text default to null.
 */
package com.miberel.payments.core.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpiConfig(
    @SerializedName("upi_enabled")
    var upiEnabled: Boolean = false,
    @SerializedName("upi_amount")
    var upiAmount: Float? = null,
    @SerializedName("upi_context")
    var upiContext: String? = null,
    @SerializedName("upi_text")
    var upiText: String? = null
)
