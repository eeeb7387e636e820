/*
 * Requests the rider's payout for one month on an IO coroutine and exposes the outcome through the
 * observable payoutData. fetchPayoutData wraps the month start date in a JSON body. It sends that
 * body with the stored rider id to getCurrentPayoutData. It then posts the parsed data, or null on
 * an error.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout

import `in`.miberel.gandalf.features.common.payout.current_payout.models.CurrentPayoutData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.network.NetworkModule
import com.microsoft.clarity.prefs.PrefsManager
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CurrentPayoutViewModel : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>()

    /**
     * Observers get null when the request fails, so a null value alone does not show whether a
     * fetch has run.
     */
    val payoutData = MutableLiveData<CurrentPayoutData?>()

    private val errorState = MutableLiveData<Boolean>()


    /**
     * Fetches the payout data for the month starting at [monthStartDate] and posts it to [payoutData],
     * or null when the request fails.
     */
    fun fetchPayoutData(monthStartDate: String?) {
        // postValue is used below instead of setValue because this block runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val requestJson = buildRequestJson(monthStartDate)

            val requestBody = requestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

            // The call's outcome is matched on its Result type, and a Success carries the response
            // body as data, which is cast to CurrentPayoutData.
            when (val result = enqueueRoutine {
                NetworkModule.smaugRepository().getCurrentPayoutData(
                    PrefsManager.getInstance().getRiderId(),
                    requestBody
                )
            }) {
                is Result.Success -> payoutData.postValue(result.data as CurrentPayoutData)
                is Result.Error -> {
                    payoutData.postValue(null)
                }
            }
        }
    }


    companion object {
        /**
         * Builds a JSON object whose single key is month_start_date, and it sits in the companion
         * so no ViewModel instance is needed to call it.
         */
        fun buildRequestJson(monthStartDate: String?): JSONObject {
            val map = HashMap<String, String?>()
            map["month_start_date"] = monthStartDate
            return JSONObject(map)
        }
    }
}
