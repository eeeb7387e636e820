/*
 * Models an acknowledgement reply carrying a message, a status string and a nested TaskResult,
 * each of which may be null.
 */
package `in`.miberel.gandalf.features.ecom.forward.lma.models

import androidx.annotation.Keep

import fc.SerializedName

@Keep
data class AcceptRunsheetAckRes(
    @SerializedName("message") val message : String?,
    @SerializedName("task_result") val taskResult : TaskResult?,
    @SerializedName("task_status") val taskStatus : String?
)
