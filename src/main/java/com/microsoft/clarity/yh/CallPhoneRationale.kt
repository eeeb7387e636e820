package com.microsoft.clarity.yh

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** CALL_PHONE permission rationale (calling customers, sellers, support). */
object CallPhoneRationale : DenialContext(R.string.request_permission, R.string.call_phone_permission_rationale) {
    @JvmField
    val a: com.microsoft.clarity.yh.CallPhoneRationale = this
}
