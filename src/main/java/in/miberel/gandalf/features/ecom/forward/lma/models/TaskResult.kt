/*
 * Task outcome nested in an acknowledgement reply, with the same six nullable fields as
 * AcceptRunsheetRes, including its own nested ResponseData.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma.models

import androidx.annotation.Keep

import fc.SerializedName

@Keep
data class TaskResult(
    @SerializedName("ack_id") val ackId : String?,
    @SerializedName("errors") val errors : String?,
    @SerializedName("event") val event : String?,
    @SerializedName("message") val message : String?,
    @SerializedName("response_data") val responseData : ResponseData?,
    @SerializedName("response_status") val responseStatus : Int?
)
