package com.microsoft.clarity.zh

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** CAMERA permission rationale (file picker, document upload). */
object b : DenialContext(R.string.request_permission, R.string.camera_permission_rational) {
    @JvmField
    val b: com.microsoft.clarity.zh.b = this
}
