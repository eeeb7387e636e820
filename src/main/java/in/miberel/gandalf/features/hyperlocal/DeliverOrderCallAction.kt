/*
 * Sends a delivery request for one order and routes the outcome into the view model, local
 * database and preferences. On an error, only a 400 response is parsed and published as a
 * not-delivered result, then handed to state-transition handling depending on the message text. On
 * success, the display data is set to status 5, the delivery is recorded on the IO dispatcher, and
 * the response is published. Non-order entries also leave the trip set and update order state,
 * while orders are saved as delivered and go to feedback.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.google.gson.Gson
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.microsoft.clarity.ti.PreferenceStore
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryResponseData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.outside_geofence.models.DoorStepArrivalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

internal suspend fun deliverOrderCallAction(
    params: JSONObject,
    orderId: String,
    model: TripTransactionViewModel,
    orderDisplayData: OrderDisplayData
) {
    val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    val result = enqueueRoutine {
        val repository = h.s()
        // orderId must be a decimal integer string, or toInt throws.
        repository.deliverOrderCall(orderId.toInt(), requestBody)
    }

    when (result) {
        is Result.Error -> {
            Analytics.logEvent("Order Delivered Error")
            // Only a 400 response carries a body worth parsing
            if (result.errorCode == 400) {
                val doorStepArrivalResponse = Gson()
                    .fromJson(result.data, DoorStepArrivalResponse::class.java)
                // The code is forced to 400 after parsing, whatever the body held.
                doorStepArrivalResponse.responseCode = 400
                TripTransactionViewModel.getNotDeliveredLiveData(model).value = doorStepArrivalResponse

                // The message is lowercased so matching ignores case; a null message matches
                // neither branch, leaving only the not-delivered publish.
                val errorMessage = result.errorMessage?.lowercase(Locale.getDefault())
                when {
                    errorMessage?.contains("state transition not possible") == true -> {
                        // Passes the order's current status, not a new one.
                        TripTransactionViewModel.handleStateTransitionFailure(
                            model,
                            orderId,
                            orderDisplayData.orderStatus.toInt(),
                            orderDisplayData
                        )
                    }
                    result.errorMessage?.lowercase(Locale.getDefault())?.contains("invalid rider id") == true -> {
                        Analytics.logEvent("Order Deliver Without OtpInvalidRiderId")
                        // Passes the fixed code 4000 in place of the order's status.
                        TripTransactionViewModel.handleStateTransitionFailure(
                            model,
                            orderId,
                            4000,
                            orderDisplayData
                        )
                    }
                }
            }
        }
        is Result.Success -> {
            // Success data is assumed to be DeliveryResponseData; any other type makes this cast
            // throw.
            val deliveredResponse = result.data as DeliveryResponseData
            // Set before branching so that updateOrderState below receives 5 as the status.
            orderDisplayData.orderStatus = 5
            orderDisplayData.orderStatusSource = 1

            if (deliveredResponse.dropImagePostObject != null) {
                model.getTripRefreshLiveData().value = deliveredResponse.dropImagePostObject
            }

            if (!orderDisplayData.isOrder) {
                // The write runs on IO and the coroutine resumes on the caller's context before
                // the live data is set.
                withContext(Dispatchers.IO) {
                    BaseActivity.getDatabaseHelper().markOrderDelivered(orderId)
                }
                TripTransactionViewModel.getAcceptLiveData(model).value = deliveredResponse
                TripTransactionViewModel.removeTripFromSet(model, orderDisplayData)

                // Uses the status set above, so for example an order moved from 4 is reported as
                // 5.
                model.updateOrderState(
                    false,
                    orderDisplayData.orderStatus.toInt(),
                    orderDisplayData.tripId,
                    orderDisplayData.orderId,
                    false
                )
            } else {
                withContext(Dispatchers.IO) {
                    BaseActivity.getDatabaseHelper().markOrderDelivered(orderId)
                    BaseActivity.getDatabaseHelper().saveDeliveredOrder(orderId)
                }
                TripTransactionViewModel.getAcceptLiveData(model).value = deliveredResponse
                b.E("ORDER DELIVERED", true)

                com.microsoft.clarity.cl.OrderNameChecks.d(orderDisplayData.sellerDetails.sellerName)

                // Cleared before the feedback value is published.
                model.getOrderUpdatedLiveData().value = null
                model.getFeedbackResultLiveData().value = orderDisplayData
            }

            // Runs for both order and non-order deliveries.
            b.E("HL ORDER COMPLETED", true)
            // A completed back-to-home clears the active flag and asks for the success message.
            if (deliveredResponse.backToHomeCompleted) {
                PreferenceStore.q("IS_BACK_TO_HOME_ACTIVE", false)
                PreferenceStore.q("SHOW_BACK_TO_HOME_SUCCESS_MESSAGE", true)
            }
        }
    }
}
