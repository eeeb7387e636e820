/*
 * Gson model for an acknowledgement reply holding a message, a TaskResult and a status string, all
 * nullable.
 */
package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AcceptRunsheetAckRes(
    @SerializedName("message")
    val message: String?,
    @SerializedName("task_result")
    val taskResult: TaskResult?,
    @SerializedName("task_status")
    val taskStatus: String?,
)
