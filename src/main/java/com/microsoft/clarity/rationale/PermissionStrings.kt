package com.microsoft.clarity.rationale

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** The texts of the camera-permission denial dialog. */
val PermissionStrings: DenialContext get() = DenialContext(R.string.request_permission, R.string.camera_permission_rationale)
