/*
 * Gson model for the accept reply. All fields are nullable, and an ack id can arrive both at top
 * level and inside responseData.
 */
package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AcceptRunsheetRes(
    @SerializedName("ack_id")
    val ackId: String?,
    @SerializedName("errors")
    val errors: String?,
    @SerializedName("event")
    val event: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("response_data")
    val responseData: ResponseData?,
    @SerializedName("response_status")
    val responseStatus: Int?,
)
