/*
 * Sends a status update for one order and applies the server's answer to local state. The JSON
 * params become the request body, and the outcome is matched as either Result.Success or
 * Result.Error. On success the order's status fields are set, then it splits on isOrder(): one
 * branch writes the database on a background dispatcher and publishes the order to the view
 * model's LiveData, the other removes the trip and updates the order state. On error a failure
 * flag is raised, and two known server messages are routed to handleStateTransitionFailure.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.ti.PreferenceStore
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryResponseData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

suspend fun notDeliveredOrderCall(
    params: JSONObject,
    model: TripTransactionViewModel,
    orderId: String,
    orderDisplayData: OrderDisplayData
) {

    // set event failure if api fails
    val paramsRequest = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    val apiResult = enqueueRoutine {
        notDeliveredOrderCallData(orderId, paramsRequest)
    }

    when (apiResult) {
        is Result.Success -> {
            val data = apiResult.data as DeliveryResponseData
            // Status is set before branching, so the non-order path's updateOrderState reads 6
            // through orderStatus.toInt().
            orderDisplayData.orderStatus = 6
            orderDisplayData.orderStatusSource = 1
            if (orderDisplayData.isOrder()) {
                // The database write runs on Dispatchers.Default, and the function resumes on the
                // caller's dispatcher before the LiveData updates below.
                withContext(Dispatchers.Default) {
                    BaseActivity.appDatabase().updateDeliveredOrderStatus(orderId)
                }
                model.orderStatusLiveData.value = true
                model.orderUpdatedLiveData.value = null
                model.feedbackResultLiveData.value = orderDisplayData
            } else {
                withContext(Dispatchers.Default) {
                    BaseActivity.appDatabase().updateNonOrderDeliveredStatus(orderId)
                }
                model.orderStatusLiveData.value = true
                // Non-order entries leave the model's trip set before the state update, which
                // passes isFeedback false.
                model.removeTripFromSet(orderDisplayData)
                model.updateOrderState(
                    isFeedback = false,
                    orderStatus = orderDisplayData.orderStatus.toInt(),
                    tripId = orderDisplayData.tripId,
                    orderId = orderDisplayData.orderId,
                    isIdleEvent = false
                )
            }

            // update shared pref on successfully marked order as delivered
            if (data.backToHomeCompleted) {
                PreferenceStore.q("IS_BACK_TO_HOME_ACTIVE", false)
                PreferenceStore.q("SHOW_BACK_TO_HOME_SUCCESS_MESSAGE", true)
            }
            // Reached on every success, whichever branch ran above.
            com.microsoft.clarity.ri.b.E("HL ORDER COMPLETED", true)
        }
        is Result.Error -> {
            // Every error logs this event and sets deliverOrderFailedLiveData, even when neither
            // message check below matches.
            analytics.Analytics.logEvent("Order Delivered Failure")
            model.deliverOrderFailedLiveData.value = true
            // Matching lowercases the message and searches for a substring, so "State Transition
            // Not Possible" matches; a null message yields null here, which is not == true, so
            // both checks are skipped.
            if(apiResult.message?.lowercase(Locale.getDefault())?.contains("state transition not possible")==true){
                val orderStatusCode = orderDisplayData.orderStatus.toInt()
                model.handleStateTransitionFailure(orderId,orderStatusCode,orderDisplayData )
            }
            else if(
                apiResult.message?.lowercase(Locale.getDefault())?.contains("invalid rider id")==true
            ){
                analytics.Analytics.logEvent("Order Deliver Without OtpInvalidRiderId")
                  // Unlike the first case, this one passes the fixed code 4000 instead of the
                  // order's current status.
                  val orderStatusCode = 4000
                model.handleStateTransitionFailure(orderId,orderStatusCode,orderDisplayData)
            }
        }
    }
}
