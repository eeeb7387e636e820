/*
 * Holds payout screen state as LiveData for a fragment to observe. fetchPayoutData sets
 * loadingState to true and requests payout data inside viewModelScope on the main dispatcher. It
 * stores the result, or null on error, then sets loading back to false. updatePendingSummary works
 * only after payoutData holds a value. The rating dialog and the delayed banner flag are driven
 * separately.
 */
package `in`.miberel.gandalf.features.common.payout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ti.RiderPreferences

import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.features.common.payout.models.PayoutsDataPre
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutSummary
import `in`.miberel.gandalf.platform.delegation.InAppRatingDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayoutsFragmentViewModel : ViewModel() {

    val ratingState = InAppRatingDialog()

    val sessionState = MutableLiveData<Any>()

    val loadingState = SingleLiveEvent<Boolean>()

    val payoutData = MutableLiveData<PayoutsDataPre?>()

    val pendingSummary = MutableLiveData<PendingPayoutSummary>()

    /**
     * Holds no value until switchBannerAfterDelay sets it.
     */
    var bannerVisible: MutableLiveData<Boolean>

    init {
        bannerVisible = MutableLiveData()
    }

    fun getRatingEvent() = ratingState.getAppRatingState()

    /**
     * Rating runs in the caller's scope; the parameter shadows this ViewModel's own
     * viewModelScope.
     */
    fun initSharedPreferences(infoSharedPreferences: RiderPreferences, viewModelScope: CoroutineScope) {
        ratingState.showRatingIfAllowed(infoSharedPreferences, viewModelScope)
    }

    fun fetchPayoutData() {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.Main){
            when(val smaugResponse = enqueueRoutine { j.a.q().getNewPayoutData(RiderPreferences.B().w0()) }){
                is Result.Success -> {
                    payoutData.value = smaugResponse.data as PayoutsDataPre
                }
                is Result.Error -> {
                    // An error replaces any earlier data with null, so observers receive null.
                    payoutData.value = null
                }
            }
            loadingState.value = false
        }
    }

    fun updatePendingSummary() {
        // If there is no data or no summary, or either text is null, pendingSummary keeps its
        // previous value.
        val summary = payoutData.value?.pendingPayoutSummary

        if (summary?.title != null && summary.description != null) {
            pendingSummary.value = summary
        }
    }

    fun switchBannerAfterDelay() {
        viewModelScope.launch(Dispatchers.Main) {
            // The banner flag is set 5000 ms after the call. It is skipped if the ViewModel is
            // cleared first, because viewModelScope is then cancelled.
            delay(5000)
            bannerVisible.value = true
        }
    }
}
