/*
 * Wraps a single nullable acknowledgement ID nested inside reply payloads.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma.models

import androidx.annotation.Keep

import fc.SerializedName

@Keep
data class ResponseData(
    @SerializedName("ack_id") val ackId : String?
)
