package `in`.miberel.gandalf.features.common.payout.pending.ui.pendingpayout

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.Zq.T
import com.microsoft.clarity.m3.m
import com.microsoft.clarity.m3.t
import com.microsoft.clarity.m3.o
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.payout.models.PendingPayoutData
import kotlinx.coroutines.launch

class PendingPayoutViewModel : t() {

    private val pendingState: m<String> = m()

    val pendingPayoutData: m<PendingPayoutData?> = m()

    fun fetchPendingPayoutData() {
        // Each call starts a new request in viewModelScope, and the request is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(T.IO) {

            when (val response = enqueueRoutine {
                j.a.q().getPendingPayoutData(
                    RiderPreferences.B().w0()
                )
            }) {

                is Result.Success -> {
                    pendingPayoutData.o(response.data as PendingPayoutData)
                }

                is Result.Error -> {
                    // Null is how the fragment learns of a failure. It shows a toast and finishes
                    // the activity.
                    pendingPayoutData.o(null)
                }
            }
        }
    }
}
