/*
 * Loads the rate card history on a background coroutine and publishes it through one LiveData that
 * RateCardFrag observes. Success posts the response; an error posts null, which the fragment
 * treats as failure.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card.ui.ratecard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.payout.rate_card.models.RateCardHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RateCardViewModel : ViewModel() {
    val statusLiveData = MutableLiveData<Any?>()
    private val rateCardLiveData = MutableLiveData<RateCardHistoryData?>()

    fun getRateCardLiveData(): MutableLiveData<RateCardHistoryData?> {
        return rateCardLiveData
    }

    fun fetchRateCardData() {
        // Runs on Dispatchers.IO inside viewModelScope, so the request is cancelled when the view
        // model is cleared. Results go out with postValue, which may be called from a background
        // thread and delivers on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = enqueueRoutine {
                j.q().getRateCardHistoryData(
                    RiderPreferences.B().w0()
                )
            }) {
                is Result.Success -> {
                    val data = result.data as RateCardHistoryData
                    getRateCardLiveData().postValue(data)
                }
                is Result.Error -> {
                    getRateCardLiveData().postValue(null)
                }
            }
        }
    }
}
