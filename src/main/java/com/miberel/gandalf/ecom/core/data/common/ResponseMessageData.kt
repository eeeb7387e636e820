package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * message is nullable, so callers must check it before use.
 */
@Keep
data class ResponseMessageData(
    @c("message")
    var message: String?
)
