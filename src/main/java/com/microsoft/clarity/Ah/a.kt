package com.microsoft.clarity.Ah

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** READ_CONTACTS permission rationale (referring a contact). */
object a : DenialContext(R.string.request_permission, R.string.read_contacts_permission_rationale) {
    @JvmField
    val a: com.microsoft.clarity.Ah.a = this
}
