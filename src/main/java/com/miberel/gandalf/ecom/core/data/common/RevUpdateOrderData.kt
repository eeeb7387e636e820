/*
 * Gson model for a response that carries an optional message and an optional EcomRevOrderData read
 * from the "data" key.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

@Keep
data class RevUpdateOrderData(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: EcomRevOrderData?
)
