/*
 * Fetches the support reasons for an order, persists them through RiderSupportRepository with the
 * caller's status and publishes them through LiveData. It also posts the chosen reason as a JSON
 * body. Both network calls run in viewModelScope, raise loadingState before the request and lower
 * it on either outcome. addIssueTagListInDb keeps a per-order tag list with no duplicates.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.OrderIssueTagRepository
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class RiderSupportViewModel : ViewModel() {

    private val repository = RiderSupportRepository
    var selectedReason: SupportReason? = null

    private var currentStatus = -1
    val reasons = MutableLiveData<ArrayList<SupportReason>>()
    val submitMessage = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    val fetchFailed = MutableLiveData<Boolean>() // set when fetching the reasons fails
    val submitResponse = MutableLiveData<SupportSubmitResponse>()
    /**
     * Raised before each request and lowered in both the success and error branches, so observers
     * see one true/false pair per call.
     */
    val loadingState = SingleLiveEvent<Boolean>()
    val callSupportFlag = MutableLiveData<Boolean>()

    /**
     * adds an issue tag to the orderId
     * **/
    fun addIssueTagListInDb(tag: String, orderId: String) {
        viewModelScope.launch {
            // A missing tag list is treated as empty, so the first tag for an order creates the
            // list.
            val tags = OrderIssueTagRepository.getIssueTags(orderId) ?: arrayListOf()
            // Duplicate tags skip the save entirely: if the list is ["late"] and tag is "late",
            // nothing is written.
            if (!tags.contains(tag)) {
                tags.add(tag)
                OrderIssueTagRepository.saveIssueTags(orderId, tags)
            }
        }
    }

    /**
     * Fetches the support reasons for the order and stores them with the given status.
     */
    fun getFromNetwork(status: Int, orderId: String) {
        viewModelScope.launch {
            loadingState.postValue(true)
            when (val result = enqueueRoutine {
                // orderId must parse as an Int, because toInt throws for non-numeric text such as
                // "A12".
                h.a.s().getSupportReasons(RiderPreferences.B().w0(), orderId.toInt())
            }) {
                is Result.Success -> {
                    loadingState.postValue(false)
                    fetchFailed.postValue(false)
                    (result.data as SupportOptions).let {
                        // insertReasons suspends until the repository call returns, so reasons is
                        // posted only after the list has been handed to the DAO with this status.
                        repository.insertReasons(SupportReasonData(status, it.data.reasons))
                        reasons.postValue(it.data.reasons)
                    }
                }
                is Result.Error -> {
                    loadingState.postValue(false)
                    errorMessage.postValue(result.errorMessage)
                    // errorMessage is posted before fetchFailed, so an observer reacting to
                    // fetchFailed can read the error text.
                    fetchFailed.postValue(true)
                }
            }
        }
    }

    // decides whether call support is displayed
    fun setCallSupportFlag(boolean: Boolean) {
        // Unlike the postValue calls elsewhere, setValue must be called on the main thread.
        callSupportFlag.setValue(boolean)
    }

    /**
     *  submits the selected reason
     * @param map request parameters; "source" decides whether the response is published
     * **/
    fun submitReason(map: Map<*, *>) {
        // Each map entry becomes a field of the JSON request body.
        val requestBody = JSONObject(map).toString()
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            requestBody
        )
        viewModelScope.launch {
            loadingState.postValue(true)
            when (val result = enqueueRoutine {
                h.a.s().submitReasonForSupport(RiderPreferences.B().w0(), body)
            }) {
                is Result.Success -> {
                    loadingState.postValue(false)
                    fetchFailed.postValue(false)
                    // in-house submissions don't publish the response
                    if (map["source"].isNull() || map["source"] != "sf_inhouse") {
                        submitResponse.postValue(result.data as SupportSubmitResponse)
                        submitMessage.postValue((result.data as SupportSubmitResponse).message)
                    }
                }
                is Result.Error -> {
                    loadingState.postValue(false)
                    // Submit failures report through submitMessage rather than errorMessage and
                    // leave fetchFailed untouched.
                    submitMessage.postValue(result.errorMessage)
                    // set loading state to false on network request failure
                }
            }
        }
    }
}
