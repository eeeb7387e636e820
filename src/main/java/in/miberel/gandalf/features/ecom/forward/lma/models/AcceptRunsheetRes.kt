/*
 * Reply to a runsheet accept request, holding an ack ID, errors, event, message, status code and
 * nested ResponseData.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma.models

import androidx.annotation.Keep

import fc.SerializedName

/**
 * Every field is nullable, so callers must handle any key that is absent from the payload.
 */
@Keep
data class AcceptRunsheetRes(
    @SerializedName("ack_id") val ackId : String?,
    @SerializedName("errors") val errors : String?,
    @SerializedName("event") val event : String?,
    @SerializedName("message") val message : String?,
    @SerializedName("response_data") val responseData : ResponseData?,
    @SerializedName("response_status") val responseStatus : Int?
)
