package com.miberel.gandalf.ecom.core.data.common.lma

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Every field is nullable, so any of them may be absent.
 */
@Keep
data class AcceptRunsheetAckRes(
    @c("message")
    val message: String?,
    @c("task_result")
    val taskResult: TaskResult?,
    @c("task_status")
    val taskStatus: String?,
)
