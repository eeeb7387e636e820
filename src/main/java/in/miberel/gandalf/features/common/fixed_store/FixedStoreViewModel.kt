/*
 * Loads store demand data and switches fixed store mode on or off on the server, publishing each
 * outcome through LiveData fields that observers watch. Each public method launches a coroutine on
 * the IO dispatcher, posts a loading flag, runs a hobbitRepository call inside enqueueRoutine, and
 * then branches on Result.Error or Result.Success. Opt-in and opt-out both call
 * toggleFixedStoreMode and differ only in the JSON body they send. On success they update the same
 * PreferenceStore keys and log an Analytics event before posting to modeActive or modeDeactivated.
 */
package `in`.miberel.gandalf.features.common.fixed_store

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.microsoft.clarity.Tm.RepositoryProvider
import com.microsoft.clarity.an.NonNullLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.ri.Analytics
import com.microsoft.clarity.ti.PreferenceStore
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.fixed_store.models.StoreDemandData
import `in`.miberel.gandalf.utils.extensions.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FixedStoreViewModel : ViewModel() {
    private val fixedStoreStatus = MutableLiveData<Any>()
    val modeActive = MutableLiveData<Boolean>()
    val modeDeactivated = MutableLiveData<Boolean>()
    val detailsError = MutableLiveData<Boolean>()
    val storeDemand = MutableLiveData<StoreDemandData>()
    /**
     * Shared by startFixedStoreMode and endFixedStoreMode, and both branches of each method post
     * false, so the loading state ends whether the call succeeds or fails.
     */
    val modeLoading = NonNullLiveData<Boolean>()
    /**
     * Shared by both detail fetches, so whichever fetch posts last decides its final value.
     */
    val detailsLoading = NonNullLiveData<Boolean>()
    /**
     * Only getFixedStoreDetailsAsync writes this, while storeDemand is written only by
     * getFixedStoreDetails, so observers of one field never receive the other fetch's result.
     */
    val storeDemandAsync = NonNullLiveData<StoreDemandData>()
    var demandId = 0
    /**
     * True until the first getFixedStoreDetailsAsync call, which is the only code that changes it.
     */
    var showLoader = true
        private set

    fun getFixedStoreDetails(demandId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used throughout because these coroutines run off the main thread, and
            // LiveData allows setValue only on the main thread.
            detailsLoading.postValue(true)
            when (val result =
                enqueueRoutine {
                    RepositoryProvider.hobbitRepository.getStoreDemandData(
                        demandId
                    )
                }) {
                is Result.Error -> {
                    detailsError.postValue(true)
                    detailsLoading.postValue(false)
                }

                is Result.Success -> {

                    storeDemand.postValue(result.data)
                    detailsLoading.postValue(false)

                }
            }
        }
    }

    /**
     * For demandId 42 this gives an object with demand_id 42 and opt_in false.
     */
    private fun buildOptOutBody(demandId: Int): RequestBody {
        val optOutBody = JSONObject().apply {
            put("demand_id", demandId)
            put("opt_in", false)
        }
        return optOutBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    fun endFixedStoreMode(demandId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            modeLoading.postValue(true)
            when (val result =
                enqueueRoutine {
                    RepositoryProvider.hobbitRepository.toggleFixedStoreMode(
                        buildOptOutBody(demandId)
                    )
                }) {
                is Result.Error -> {
                    // A failed opt-out sets modeLoading to false and shows the error message.
                    modeLoading.postValue(false)
                    showToast(result.errorMessage)
                }

                is Result.Success -> {
                    // Preferences are cleared before modeDeactivated is posted, so an observer
                    // that reads PreferenceStore in response already finds the mode inactive.
                    PreferenceStore.putBoolean("IS_FIXED_STORE_MODE_ACTIVE", false)
                    PreferenceStore.remove("FIXED_STORE_DETAILS")
                    Analytics.trackEvent(
                        "FIXED_STORE_MODE_DEACTIVATED",
                        hashMapOf("reason" to "self", "demand_id" to demandId)
                    )
                    modeLoading.postValue(false)
                    modeDeactivated.postValue(true)
                }
            }
        }
    }


    /**
     * The broadcast_id key is added only when broadcastId is non-null. For example, (7, "push", 3)
     * yields demand_id 7, opt_in true, opt_in_source "push" and broadcast_id 3, while (7, "push",
     * null) leaves out broadcast_id.
     */
    private fun buildOptInBody(demandId: Int, optInSource: String, broadcastId: Int?): RequestBody {
        val optInBody = JSONObject().apply {
            put("demand_id", demandId)
            put("opt_in", true)
            put("opt_in_source", optInSource)
            if (broadcastId != null) {
                put("broadcast_id", broadcastId)
            }
        }

        return optInBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    fun startFixedStoreMode(
        store: StoreDemandData,
        demandId: Int,
        source: String,
        broadcastId: Int? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            modeLoading.postValue(true)
            when (val result =
                enqueueRoutine {
                    RepositoryProvider.hobbitRepository.toggleFixedStoreMode(
                        buildOptInBody(demandId, source, broadcastId)
                    )
                }) {
                is Result.Error -> {
                    modeLoading.postValue(false)
                    showToast(result.errorMessage)
                }

                is Result.Success -> {
                    PreferenceStore.putBoolean("IS_FIXED_STORE_MODE_ACTIVE", true)
                    // The store argument is stored as given rather than fetched again, and
                    // endFixedStoreMode removes this key when the mode ends.
                    PreferenceStore.putString("FIXED_STORE_DETAILS", GsonInstrumentation.toJson(Gson(), store))
                    Analytics.trackEvent(
                        "FIXED_STORE_MODE_ACTIVATED",
                        hashMapOf(
                            "demand_id" to demandId,
                            "opt_in_source" to source,
                            "broadcast_id" to broadcastId.toString()
                        )
                    )
                    // Here modeActive is posted before loading is cleared, which is the reverse of
                    // the order used on the opt-out success path.
                    modeActive.postValue(true)
                    modeLoading.postValue(false)
                }
            }

        }
    }

    fun getFixedStoreDetailsAsync(demandId: Int, showLoader: Boolean) {
        // This is assigned on the calling thread before the coroutine starts, so it already holds
        // the new value by the time detailsLoading is posted.
        this.showLoader = showLoader
        viewModelScope.launch(Dispatchers.IO) {
            detailsLoading.postValue(true)
            when (val result =
                enqueueRoutine {
                    RepositoryProvider.hobbitRepository.getStoreDemandData(
                        demandId
                    )
                }) {
                is Result.Error -> {
                    // Unlike getFixedStoreDetails, a failure here does not set detailsError.
                    detailsLoading.postValue(false)
                    return@launch
                }

                is Result.Success -> {
                    storeDemandAsync.postValue(result.data)
                    detailsLoading.postValue(false)
                    return@launch

                }
            }
        }
    }

    companion object
}
