package `in`.miberel.gandalf.database.tables.referral

/**
 * A row of referral_contacts: a phone contact offered for referral. The name is the key. a(), b() and
 * c() are the id, name and number under the names ReferralContactsAdapter reads them by.
 */
data class ReferralContacts(val name: String, val number: String, val id: String) {
    fun a(): String = id
    fun b(): String = name
    fun c(): String = number
}
