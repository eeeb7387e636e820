/*
 * Loads an order's call-masking bridge numbers and turns them into a contact list for the screen.
 * Numbers come from the local cache through CallMaskingRepository first, or from the network on a
 * cache miss. They are held in callMasks, and pickPrimaryContacts or pickSecondaryContacts read
 * that value, so they only work after a load has set it. Two separate requests send a JSON body:
 * one places a masked call, the other fetches a masked customer number. Each toggles
 * loadingIndicator and reports through errorMessage or customerNumber, and the clear and reset
 * methods let the screen consume those values.
 */
package `in`.miberel.gandalf.features.hyperlocal.call_masking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.tables.BridgeNo
import `in`.miberel.gandalf.database.tables.CallMaskingBridgeNumbers
import `in`.miberel.gandalf.database.tables.CallMasks
import `in`.miberel.gandalf.features.hyperlocal.call_masking.models.CustomerCallData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CallMaskingViewModel : ViewModel() {

    private val shouldNavigate = MutableLiveData<Boolean>()

    private val callMasks = MutableLiveData<CallMasks?>()

    private val customerNumber = MutableLiveData<String?>()

    private val callStatus = MutableLiveData<Result<Any>?>()

    /**
     * Only getBridgeNumbers uses this flag; the two call requests use loadingIndicator instead.
     */
    private val loadingFlag = SingleLiveEvent<Boolean>()

    private val dataState = MutableLiveData<Result<Any>?>()

    private val errorMessage = MutableLiveData<String?>()

    private val noContactsFlag = MutableLiveData<Boolean>()

    private val noContactsMessage = MutableLiveData<Int>()

    private val bridgeContacts = MutableLiveData<List<BridgeNo>?>()

    private val repository = CallMaskingRepository

    private val loadingIndicator = MutableLiveData<Boolean>()

    fun getBridgeNumbers(orderId: String) {
        viewModelScope.launch {
            loadingFlag.o(true)
            when (val result = enqueueRoutine {
                // orderId must be numeric text, such as "1042" becoming 1042, and it is parsed
                // inside the lambda handed to enqueueRoutine.
                h.a.s().fetchBridgeNumbers(Integer.parseInt(orderId))
            }) {
                is Result.Success -> {
                    loadingFlag.o(false)
                    val callMasks = result.data as CallMaskingBridgeNumbers
                    // Writes to the cache first, so a later getFromCache for the same order finds
                    // the entry and skips the network.
                    CallMaskingRepository.insertCallMask(CallMasks(orderId, callMasks))
                    // Uses value rather than postValue so that callMasks is already set when
                    // pickPrimaryContacts reads it on the next line.
                    this@CallMaskingViewModel.callMasks.value = CallMasks(orderId, callMasks)
                    // fetch primary number from the masks
                    pickPrimaryContacts()
                }
                is Result.Error -> {
                    loadingFlag.o(false)
                    // Posts the message before the flag, so an observer reacting to the flag can
                    // read the message.
                    noContactsMessage.postValue(n.Me)
                    noContactsFlag.postValue(true)
                }
            }
        }
    }

    /**
     * Cache-first lookup; on a miss it falls back to getBridgeNumbers, which starts its own
     * coroutine.
     */
    fun getFromCache(orderId: String) {
        viewModelScope.launch {
            val masks = CallMaskingRepository.getCallMask(orderId)
            if (masks != null) {
                callMasks.value = masks
                pickPrimaryContacts()
            } else {
                getBridgeNumbers(orderId)
            }
        }

    }

    /**
     * These getters hand out the mutable LiveData itself, so callers can also write to it.
     */
    fun getCustomerNumber(): MutableLiveData<String?> {
        return customerNumber
    }

    fun getNoContactsMessage(): MutableLiveData<Int> {
        return noContactsMessage
    }

    fun getBridgeContacts(): MutableLiveData<List<BridgeNo>?> {
        return bridgeContacts
    }

    fun getLoadingFlag(): SingleLiveEvent<Boolean> {
        return loadingFlag
    }

    fun getErrorMessage(): MutableLiveData<String?> {
        return errorMessage
    }

    fun getNoContactsFlag(): MutableLiveData<Boolean> {
        return noContactsFlag
    }

    fun getLoadingIndicator(): MutableLiveData<Boolean> {
        return loadingIndicator
    }

    fun getShouldNavigate(): MutableLiveData<Boolean> {
        return shouldNavigate
    }

    /**
     * Returns without posting anything if no masks are loaded or there is no primary entry.
     */
    fun pickPrimaryContacts() {
        val primary = callMasks.value?.callMaskingBridgeNumbers?.primary ?: return
        val contacts = primary.call_masking_contacts
        // Any non-null list, even an empty one, is posted as it is. Only a null list falls back to
        // customer_contact, which is wrapped as the single entry BridgeNo(customerContact, null).
        if (contacts != null) {
            bridgeContacts.postValue(contacts)
        } else {
            val customerContact = primary.customer_contact
            if (!customerContact.isNullOrEmpty()) {
                bridgeContacts.postValue(arrayListOf(BridgeNo(customerContact, null)))
            } else {
                // Reached only when both the contact list and customer_contact are missing or
                // empty.
                noContactsFlag.postValue(true)
                noContactsMessage.postValue(n.O1)
            }
        }
    }

    /**
     * Same fallback order as pickPrimaryContacts, applied to the secondary entry.
     */
    fun pickSecondaryContacts() {
        val secondary = callMasks.value?.callMaskingBridgeNumbers?.secondary ?: return
        val contacts = secondary.call_masking_contacts
        if (contacts != null) {
            bridgeContacts.postValue(contacts)
        } else {
            val customerContact = secondary.customer_contact
            if (!customerContact.isNullOrEmpty()) {
                bridgeContacts.postValue(arrayListOf(BridgeNo(customerContact, null)))
            } else {
                noContactsFlag.postValue(true)
                noContactsMessage.postValue(n.O1)
            }
        }
    }

    fun callCustomerWithMasking(params: JSONObject) {
        viewModelScope.launch {
            // Set through value on the main thread and cleared on both result branches.
            loadingIndicator.value = true
            val body = params.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            when (val result = enqueueRoutine {
                h.a.s()
                    .callCustomerWithMasking(RiderPreferences.B().w0(), body)
            }) {
                is Result.Success -> {
                    loadingIndicator.value = false
                    // Success and failure are both reported through errorMessage, each with its
                    // own string resource resolved by getStringRes. The response data is not read.
                    errorMessage.postValue(n.Ah.getStringRes())
                }

                is Result.Error -> {
                    loadingIndicator.value = false
                    errorMessage.postValue(n.zh.getStringRes())
                }
            }
        }
    }

    fun fetchMaskedNumber(params: JSONObject) {
        viewModelScope.launch {
            loadingIndicator.value = true
            val body = params.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            when (val result = enqueueRoutine {
                h.a.s()
                    .fetchMaskedCustomerNumber(
                        RiderPreferences.B().w0(),
                        body
                    )
            }) {
                is Result.Success -> {
                    loadingIndicator.value = false
                    // The success data is cast to CustomerCallData. On failure, the error text
                    // from the result is posted instead.
                    customerNumber.postValue((result.data as CustomerCallData).customerNumber)
                }

                is Result.Error -> {
                    loadingIndicator.value = false
                    errorMessage.postValue(result.errorMessage)
                }
            }
        }

    }

    fun clearCustomerNumber() {
        // Observers then receive null in place of the previous number, so they must handle null.
        this.customerNumber.value = null
    }

    fun delete(orderId: String) {
        viewModelScope.launch {
            // Only removes the cached entry; callMasks in memory keeps its current value.
            CallMaskingRepository.delete(orderId)
        }
    }

    fun resetShouldNavigate() {
        shouldNavigate.value = false
    }

    fun clearErrorMessage() {
        errorMessage.value = null
    }

}
