/*
 * Loads pending payout data on a background dispatcher and publishes it through pendingPayoutData,
 * which PendingPayoutFrag observes. A success posts the data; an error posts null, which the
 * observer treats as a failed load.
 */
package `in`.miberel.gandalf.features.common.payout.pending.ui.pendingpayout

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.j
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutData
import kotlinx.coroutines.launch

class PendingPayoutViewModel : ViewModel() {

    private val pendingState: MutableLiveData<String> = MutableLiveData()

    val pendingPayoutData: MutableLiveData<PendingPayoutData?> = MutableLiveData()

    fun fetchPendingPayoutData() {
        // Runs on Dispatchers.IO, so results must go out through postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {

            when (val response = enqueueRoutine {
                j.a.q().getPendingPayoutData(
                    RiderPreferences.B().w0()
                )
            }) {

                is Result.Success -> {
                    // postValue hands the value to the main thread; if several posts land before
                    // it runs, observers see only the last.
                    pendingPayoutData.postValue(response.data as PendingPayoutData)
                }

                is Result.Error -> {
                    pendingPayoutData.postValue(null)
                }
            }
        }
    }
}
