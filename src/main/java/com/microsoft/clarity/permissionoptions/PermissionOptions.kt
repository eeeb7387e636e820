package com.microsoft.clarity.permissionoptions

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** CAMERA permission rationale for the duty selfie. */
object PermissionOptions : DenialContext(R.string.request_permission, R.string.camera_permission_rationale)
