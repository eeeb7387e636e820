package com.microsoft.clarity.permissionhandlers

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** The standard denial dialog of a camera request: asks again with the camera rationale. */
object DefaultPermissionDeniedHandler : DenialContext(R.string.request_permission, R.string.camera_permission_rationale)
