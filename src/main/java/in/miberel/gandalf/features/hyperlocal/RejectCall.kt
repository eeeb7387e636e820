/*
 * Sends an order rejection to the server and reports the outcome to the view model's observers.
 * The JSON params go out through submitRejectCall inside enqueueRoutine. On success a message
 * chosen by order type is posted and the order is queued for refresh. On failure an error message
 * is posted and the order is re-handled with its current status. Both outcomes clear the reject
 * flag and log an analytics event.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.StringUtils
import analytics.Analytics
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.HashMap

suspend fun TripTransactionViewModel.performRejectCall(
    params: JSONObject,
    orderDisplayData: OrderDisplayData,
    orderAcceptedEventParams: HashMap<String, Any>
) {
    // The params become the JSON text of an application/json request body.
    val repositoryBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    when (enqueueRoutine { submitRejectCall(repositoryBody) }) {
        is Result.Success -> {
            // Only the exact type "bike_taxi" gets the Qj message; every other type gets Lj.
            if (orderDisplayData.orderType == "bike_taxi") {
                errorMessageLiveData.postValue(StringUtils.c(n.Qj))
            } else {
                errorMessageLiveData.postValue(StringUtils.c(n.Lj))
            }
            orderDisplayData.setRejectClicked(false)
            orderToRefresh.postValue(orderDisplayData)
            Analytics.logEvent("Order Rejected", orderAcceptedEventParams, true)
        }

        is Result.Error -> {
            errorMessageLiveData.postValue(StringUtils.c(n.di))
            // A non-numeric orderStatus would throw here, so the reject flag below would not be
            // cleared.
            handleOrderResponse(orderDisplayData.orderId, orderDisplayData.orderStatus.toInt(), orderDisplayData)
            orderDisplayData.setRejectClicked(false)
            Analytics.logEvent("Order Rejected Failure", orderAcceptedEventParams)
        }
    }
}
