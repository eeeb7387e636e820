package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * data may be null; check it before reading data.paymentStatus.
 */
@Keep
data class UPIPaymentResult(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null
)
