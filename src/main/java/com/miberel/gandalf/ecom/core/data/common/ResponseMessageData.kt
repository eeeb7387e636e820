/*
 * Gson model carrying a single nullable message read from the "message" key.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseMessageData(
    @SerializedName("message")
    var message: String?
)
