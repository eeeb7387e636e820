package com.microsoft.clarity.zh

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** CAMERA permission rationale (file picker, document upload). */
object DocumentCameraRationale : DenialContext(R.string.request_permission, R.string.camera_permission_rational) {
    @JvmField
    val a: com.microsoft.clarity.zh.DocumentCameraRationale = this
}
