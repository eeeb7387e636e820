package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Holds only a nullable ackId and is nested inside AcceptRunsheetRes.
 */
@Keep
data class ResponseData(
    @c("ack_id")
    val ackId: String?
)
