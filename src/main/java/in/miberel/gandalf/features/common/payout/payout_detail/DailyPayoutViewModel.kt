/*
 * Loads one day's payout details off the main thread and publishes the outcome as LiveData.
 * fetchPayoutData wraps the date in a JSON body and sends it through enqueueRoutine. It then posts
 * either the returned DailyDetailPayoutData or null, so observers of getPayoutData receive null
 * when the request fails.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.payout.payout_detail.models.DailyDetailPayoutData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DailyPayoutViewModel: ViewModel() {

    private val detailState = MutableLiveData<Any>()
    private val payoutData = MutableLiveData<DailyDetailPayoutData?>()

    val getPayoutData: MutableLiveData<DailyDetailPayoutData?>
        get() = payoutData

    fun fetchPayoutData(payoutDate: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val requestBody = createPayoutPayload(payoutDate)
                .toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

            // The outcome of this call is matched below as Result.Success or Result.Error.
            val response = enqueueRoutine {
                j.a.q().getDailyPayoutData(
                    riderId = RiderPreferences.B().w0(),
                    payoutDataParam = requestBody
                )
            }

            when (response) {
                is Result.Success -> {
                    // The cast expects the success payload to be a DailyDetailPayoutData.
                    val data = response.data as DailyDetailPayoutData
                    // postValue is used instead of setValue because this coroutine runs on
                    // Dispatchers.IO, not the main thread.
                    payoutData.postValue(data)
                }
                is Result.Error -> {
                    // Null is the only failure signal, so observers must treat it as a failed
                    // load.
                    payoutData.postValue(null)
                }
            }
        }
    }

    /**
     * For an input of "2024-01-05", this builds {"payout_date":"2024-01-05"}. The string passes
     * through unchanged.
     */
    private fun createPayoutPayload(payoutDate: String) = JSONObject(
        mapOf(
            "payout_date" to payoutDate
        )
    )

}
