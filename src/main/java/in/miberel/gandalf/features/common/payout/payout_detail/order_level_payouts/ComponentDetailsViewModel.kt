/*
 * Fetches order-level payout details for one payout component on a background coroutine and
 * publishes them to observers through detailsLiveData. fetchOrderLevelPayouts packs its arguments
 * into a JSON body via buildRequestJson and sends it through enqueueRoutine. It then posts either
 * the success data, cast to ComponentDetails, or null when the call fails.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.order_level_payouts

import com.microsoft.clarity.Tm.j
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.common.payout.models.PayoutDetailsData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ComponentDetailsViewModel : ViewModel() {
    val payoutLiveData = MutableLiveData<PayoutDetailsData?>()
    var detailsLiveData = MutableLiveData<PayoutDetailsData.ComponentDetails?>()

    fun fetchOrderLevelPayouts(payoutDate: String?, componentTitle: String?, componentId: Int) {
        // Runs on Dispatchers.IO, so results must go through postValue, because setValue is only
        // allowed on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val payoutRequestJson = buildRequestJson(payoutDate, componentTitle, componentId)
            val requestBody = payoutRequestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
            // A Result.Error posts null, so observers must read a null value as a failed fetch.
            when (val result = enqueueRoutine {
                j.q().getDaywiseOrderPayoutData(RiderPreferences.B().w0(), requestBody)
            }) {
                is Result.Success -> detailsLiveData.postValue(result.data as PayoutDetailsData.ComponentDetails)
                is Result.Error -> detailsLiveData.postValue(null)
            }
        }
    }

    private fun buildRequestJson(payoutDate: String?, componentTitle: String?, id: Int): JSONObject{
        // The date, title and id are sent under the keys payout_date, payout_title and config_id.
        val requestMap = hashMapOf(
            "payout_date" to payoutDate,
            "payout_title" to componentTitle,
            "config_id" to id
        )
        return JSONObject(requestMap)
    }
}
