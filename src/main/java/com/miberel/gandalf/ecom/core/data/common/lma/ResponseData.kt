/*
 * Nested Gson payload of the accept reply, holding only a nullable ack_id.
 */
package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData(
    @SerializedName("ack_id")
    val ackId: String?
)
