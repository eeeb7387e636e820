/*
 * Holds the multiple-contacts picker's state as LiveData. fetchContacts loads the phone's contacts
 * through ReferralRepository, and submitContactsForReferral sends the chosen numbers to the
 * referral endpoint and reports the outcome. Both launch in viewModelScope, so their work stops
 * when the view model is cleared.
 */
package `in`.miberel.gandalf.features.supply.referral

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.database.tables.referral.ReferralContacts
import `in`.miberel.gandalf.database.tables.referral.ReferralRepository
import `in`.miberel.gandalf.features.supply.referral.models.ContactsDO
import `in`.miberel.gandalf.features.supply.referral.models.CreateReferralData
import `in`.miberel.gandalf.features.supply.referral.refer.OldRiderReferralFragment
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The multiple-contacts picker's state: the phone's contacts, and referring the chosen ones. */
class ContactsViewModel(application: Application) : AndroidViewModel(application) {
    val contacts = MutableLiveData<List<ReferralContacts>?>()
    val loading = MutableLiveData<Boolean?>()
    val contactsLoading = MutableLiveData<Boolean?>()
    val submitSuccess = MutableLiveData<Boolean?>()
    val referralData = MutableLiveData<CreateReferralData?>()

    fun fetchContacts() {
        contactsLoading.value = true
        viewModelScope.launch {
            contacts.value = ReferralRepository.fetchContacts(getApplication())
        }
    }

    fun submitContactsForReferral(selected: List<ContactsDO>) {
        // Only each contact's number goes into the payload, which the referral screen's shared
        // helper builds.
        val payload = OldRiderReferralFragment.buildReferralPayload(ArrayList(selected.map { it.number }))
        loading.value = true
        viewModelScope.launch {
            try {
                val data = com.microsoft.clarity.Tm.f.v()
                    .sendReferralDetailsToServer(payload.toString().toRequestBody("application/json".toMediaType()))
                // Success is set before the data, so an observer of submitSuccess runs while
                // referralData still holds its previous value.
                submitSuccess.value = true
                referralData.value = data
            } catch (e: Exception) {
                submitSuccess.value = false
            } finally {
                // Loading ends on both the success and the failure path.
                loading.value = false
            }
        }
    }
}
