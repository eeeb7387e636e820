package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so callers must check each value before using it.
 */
@Keep
data class TaskResult(
    @c("ack_id")
    val ackId: String?,
    @c("errors")
    val errors:String?,
    @c("event")
    val event:String?,
    @c("message")
    val message:String?,
    @c("response_data")
    val responseData:ResponseData?,
    @c("response_status")
    val responseStatus:Int?
)
