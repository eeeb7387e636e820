package com.microsoft.clarity.permissiontexts

import denial.DenialContext

/** The rationale texts a permission request shows, by permission (the camera's is the tree's rationale.PermissionStrings). */
object PermissionStrings {
    val CAMERA: DenialContext get() = com.microsoft.clarity.rationale.PermissionStrings
}
