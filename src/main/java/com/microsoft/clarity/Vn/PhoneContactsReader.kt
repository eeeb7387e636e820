/*
 * Reads the device's contacts that have a phone number into ReferralContacts, sorted by display
 * name, through the single instance held in the companion. The permission check comes first, then
 * one query over the phone-number table. Rows with no name or no number are skipped.
 */
package com.microsoft.clarity.Vn

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import `in`.miberel.gandalf.database.tables.referral.ReferralContacts

/** Reads the phone's contacts for the referral list (RoomDb.importReferralContacts). */
class PhoneContactsReader private constructor() {

    /** Every contact with a phone number, or null without the contacts permission or a provider. */
    fun a(context: Context): List<ReferralContacts>? {
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        // Each row of this table is one phone number, so a contact with two numbers gives two
        // entries. The projection order sets the column indexes 0, 1 and 2 read below.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        ) ?: return null
        // use closes the cursor even when reading throws.
        return cursor.use {
            val contacts = ArrayList<ReferralContacts>(it.count)
            while (it.moveToNext()) {
                val name = it.getString(1) ?: continue
                val number = it.getString(2) ?: continue
                contacts.add(ReferralContacts(name, number, it.getString(0) ?: ""))
            }
            contacts
        }
    }

    companion object {
        @JvmField
        val a = PhoneContactsReader()
    }
}
