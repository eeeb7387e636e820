package com.microsoft.clarity.handlers

import denial.DenialContext
import `in`.miberel.gandalf.R

/** What a refused permission request shows by default: why the sign-in needs the phone permissions. */
object PermissionDefaults {
    @JvmField
    val defaultHandler = DenialContext(`in`.miberel.gandalf.libraries.base.R.string.request_permission, R.string.auth_phone_permission_rationale)
}
