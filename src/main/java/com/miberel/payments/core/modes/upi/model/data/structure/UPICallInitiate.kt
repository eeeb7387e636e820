/*
 * Holds the reply to starting a UPI call: a message, a reference id and a UPI intent string.
 */
package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UPICallInitiate(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("reference_id")
    var referenceId: String? = null,

    @SerializedName("upi_intent")
    var upiIntent: String? = null
)
