/*
 * Pairs the permission-request title with the contacts rationale text.
 */
package com.microsoft.clarity.Ah

import denial.DenialContext
import `in`.miberel.gandalf.libraries.base.R

/** READ_CONTACTS permission rationale (referring a contact). */
object ReadContactsRationale : DenialContext(R.string.request_permission, R.string.read_contacts_permission_rationale) {
    /**
     * a is the object itself, exposed as a static field for Java.
     */
    @JvmField
    val a: com.microsoft.clarity.Ah.ReadContactsRationale = this
}
