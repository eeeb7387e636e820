/*
 * Loads one referral's lead-status history and the referral summary, and publishes them to private
 * LiveData that is read through explicit getter methods. The lead-status fetch checks the mobile
 * number first. It then raises a one-shot loading flag, calls the service on IO, and posts either
 * the history paired with the original details or null together with an error message. Last, it
 * lowers the loading flag. The summary fetch stays on viewModelScope's main dispatcher, so it uses
 * setValue directly.
 */
package `in`.miberel.gandalf.features.supply.referral.referral_status

import com.microsoft.clarity.Em.n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.referral.models.ReferralData
import `in`.miberel.gandalf.features.supply.referral.models.ReferralStatusEventListResponse
import `in`.miberel.gandalf.features.supply.referral.models.ReferralStatusHistoryData
import `in`.miberel.gandalf.features.supply.referral.models.ReferralSummaryData
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.postEvent

class ReferralStatusViewModel:ViewModel() {

    private val errorMessageLiveData = MutableLiveData<String>()
    /**
     * This gives the delegated property's JVM getter a different name, so it does not clash with
     * the explicit getLeadStatusLiveData() method below.
     */
    @get:JvmName("leadStatusLiveDataLazy")
    private val leadStatusLiveData by lazy { MutableLiveData<ReferralStatusHistoryData?>() }
    /**
     * Only fetchLeadStatusUpdates changes this flag, raising it before the request and lowering it
     * afterwards.
     */
    private val loadingLiveData = SingleLiveEvent<Boolean>()

    private val secondaryLiveData by lazy { MutableLiveData<Any?>() }

    /**
     * This renames the getter for the same reason as above, here to avoid a clash with
     * getSummaryLiveData().
     */
    @get:JvmName("summaryLiveDataLazy")
    private val summaryLiveData by lazy { MutableLiveData<ReferralSummaryData?>() }

    /**
     * The check is on mobileNumber, but the request is keyed by details.id. When the number is
     * null or blank, only an error message is sent, with no loading change and no network call.
     */
    fun fetchLeadStatusUpdates(details: ReferralData.ReferralDetailedData) {
        if (!details.mobileNumber.isNullOrBlank()) {
            // setValue must run on the main thread, so callers must invoke this method from there.
            loadingLiveData.setValue(true)
            viewModelScope.launch(Dispatchers.IO){
                when(val result = enqueueRoutine { com.microsoft.clarity.Tm.f.v().fetchLeadStatusUpdates(details.id.toString()) }){
                    is Result.Success<*> -> postEvent(getLeadStatusLiveData(),ReferralStatusHistoryData(details,(result.data as ReferralStatusEventListResponse).list))
                    is Result.Error -> {
                        // Clearing the history before the error event stops observers from showing
                        // stale data for a failed fetch.
                        getLeadStatusLiveData().postValue(null)
                        // the error message, or a fallback, is published
                        postEvent(errorMessageLiveData, result.errorMessage ?: getStringRes(n.Y1))
                    }
                }
                // This runs after either branch, so loading ends on both success and failure.
                getLoadingLiveData().postValue(false)
            }
        } else {
            postEvent(errorMessageLiveData,  getStringRes(n.H6))
        }
    }

    fun getLeadStatusLiveData(): MutableLiveData<ReferralStatusHistoryData?> {
        return leadStatusLiveData
    }
    fun getReferralSummary(resolution: String?) {
        // No dispatcher is given, so the coroutine resumes on the main thread and setValue is
        // allowed. A null resolution is passed through unchanged.
        viewModelScope.launch{
            when(val fetchReferralSummary = enqueueRoutine { com.microsoft.clarity.Tm.f.v().fetchReferralSummary(resolution)}){
                is Result.Success -> getSummaryLiveData().setValue(fetchReferralSummary.data)
                is Result.Error -> getSummaryLiveData().setValue(null)
            }
        }
    }

    fun getSummaryLiveData(): MutableLiveData<ReferralSummaryData?> {
        return summaryLiveData
    }

    /**
     * This returns the private MutableLiveData itself, so callers can also write to it.
     */
    fun getErrorMessageLiveData() = errorMessageLiveData

    fun getLoadingLiveData() = loadingLiveData
}
