package com.microsoft.clarity.zh

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** CAMERA permission rationale (photo and scanner screens). */
object ProofPhotoCameraRationale : DenialContext(R.string.request_permission, R.string.camera_permission_rationale) {
    @JvmField
    val a: com.microsoft.clarity.zh.ProofPhotoCameraRationale = this
}
