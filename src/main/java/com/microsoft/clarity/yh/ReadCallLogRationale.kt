package com.microsoft.clarity.yh

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** READ_CALL_LOG permission rationale (checking a placed call). */
object ReadCallLogRationale : DenialContext(R.string.request_permission, R.string.read_call_log_permission_rationale) {
    @JvmField
    val a: com.microsoft.clarity.yh.ReadCallLogRationale = this
}
