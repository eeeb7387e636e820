/*
 * Loads the support options and the interaction data for an order, and submits a chosen support
 * reason, each through enqueueRoutine on viewModelScope. Every call posts loading true before its
 * request and false once a Result arrives, so observers see one true/false pair per request.
 * Failed fetches post null to the matching data stream, while only the submit path reports
 * errorMessage.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.models.InteractionData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderSupportResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class OrderSupportViewModel

    : ViewModel() {

    // This is the writable backing field, and orderSupportData exposes it read-only so only this
    // class can change it.
    private val orderSupportDataMutable =  MutableLiveData<OrderSupportResponseData?>()
    val orderSupportData :LiveData<OrderSupportResponseData?>
        get() = orderSupportDataMutable

    private val interactionDataMutable =  MutableLiveData<InteractionData?>()
    val interactionData :LiveData<InteractionData?>
        get() = interactionDataMutable

    val errorMessage = MutableLiveData<String?>()
    val loading = SingleLiveEvent<Boolean>()

    // Results arrive on the IO dispatcher, so values are posted rather than set
    fun getOrderSupportData(orderId: String) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = enqueueRoutine {
                // h.a.s() supplies the network repository
                h.a.s().getOrderSupportOptionsData(orderId)
            }
            when (response) {
                is Result.Success -> {
                    orderSupportDataMutable.postValue(response.data)
                    loading.postValue(false)
                }
                is Result.Error -> {
                    // Null replaces any earlier result, so an observer does not keep showing data
                    // from a previous load after a failure.
                    orderSupportDataMutable.postValue(null)
                    loading.postValue(false)
                }
            }
        }
    }

    // This follows the same flow as getOrderSupportData, but it also passes issueCategoryId and
    // publishes the result to interactionData.
    fun getInteractionData(orderId: String, issueCategoryId: Int) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = enqueueRoutine {
                h.a.s().getOrderSupportInteractionData(orderId, issueCategoryId)
            }
            when (response) {
                is Result.Success -> {
                    interactionDataMutable.postValue(response.data)
                    loading.postValue(false)
                }
                is Result.Error -> {
                    interactionDataMutable.postValue(null)
                    loading.postValue(false)
                }
            }
        }
    }

    fun submitOrderSupportReason(
        param: Map<String, *>,
    ) {
        val JSON = "application/json".toMediaTypeOrNull()
        // JSONObject serialises the map, so for example mapOf("orderId" to "A1") is sent as
        // {"orderId":"A1"} with the application/json media type.
        val body = JSONObject(param).toString().toRequestBody(JSON)

        // No dispatcher is given here, so this runs on viewModelScope's main dispatcher, where
        // postValue still delivers values asynchronously.
        viewModelScope.launch {
            loading.postValue(true)
            val data = enqueueRoutine { h.a.s().submitOrderSupportReason(body) }
            when (data) {
                is Result.Success -> {
                    // On success the response data is discarded and only the loading state is
                    // cleared.
                    loading.postValue(false)
                }
                is Result.Error -> {
                    loading.postValue(false)
                    errorMessage.postValue(data.errorMessage)
                }
            }
        }
    }
}
