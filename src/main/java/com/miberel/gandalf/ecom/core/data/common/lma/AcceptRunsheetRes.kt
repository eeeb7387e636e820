package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * ackId appears here and again inside responseData; either may be null.
 */
@Keep
data class AcceptRunsheetRes(
    @c("ack_id")
    val ackId: String?,
    @c("errors")
    val errors: String?,
    @c("event")
    val event: String?,
    @c("message")
    val message: String?,
    @c("response_data")
    val responseData: ResponseData?,
    @c("response_status")
    val responseStatus: Int?,
)
