/*
 * Sends a pick request for one order and applies the response to the order data and the view
 * model. The params become a JSON body, posted with the order id converted to Int. On success the
 * status becomes 4 and a virtual contact number is copied if present. Then either the trip state
 * or the stored order data is updated, depending on isTriporder(), and the pickup notification is
 * published. On error a failure flag is raised and two known messages go to
 * handleStateTransitionFailure; both outcomes end with auto-accepting switched off.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Tm.h
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

suspend fun pickOrderCall(
    params: JSONObject,
    model: TripTransactionViewModel,
    orderId: String,
    orderDisplayData: OrderDisplayData
) {
    // set event failure if api fails
    val paramsRequest = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

    // orderId must be numeric, since it is converted with toInt() for the call.
    val apiResult = enqueueRoutine {
        h.a.s()
            .pickOrderCall(com.microsoft.clarity.ti.RiderPreferences.B().w0(), orderId.toInt(), paramsRequest)
    }

    when (apiResult) {
        is Result.Success -> {
            val data = apiResult.data as OnCollectButtonData
            orderDisplayData.orderStatus = 4
            orderDisplayData.orderStatusSource = 1
            val virtualDeliveryPhoneNumber = data.virtual_contact_number
            // A null number leaves any existing virtualDeliveryPhoneNumber unchanged.
            if (virtualDeliveryPhoneNumber != null) {
                orderDisplayData.virtualDeliveryPhoneNumber = virtualDeliveryPhoneNumber
            }
            // Trip orders pass status 4 directly, matching the value just set; other orders update
            // the stored data and publish it.
            if (orderDisplayData.isTriporder()) {
                model.updateOrderState(
                    isFeedback = false,
                    orderStatus = 4,
                    tripId = orderDisplayData.tripId,
                    orderId = orderDisplayData.orderId,
                    isIdleEvent = false
                )
            } else {
                model.updateOrderData(orderDisplayData)
                model.orderUpdatedLiveData.value = orderDisplayData
            }
            // tripCancelLiveData and acceptedLiveData are set whichever branch ran.
            model.tripCancelLiveData.value = orderDisplayData
            model.acceptedLiveData.value = data.pickup_notification
            val pof_notification = data.pickup_notification
            // pofLiveData is set only when pickup_notification is null, empty or whitespace such
            // as "  "; otherwise it is left untouched.
            if (pof_notification == null || pof_notification.isBlank())
                model.pofLiveData.value = true
            model.setAutoAccepting(false)
        }

        is Result.Error -> {
            analytics.Analytics.logEvent("ORDER PICKED FAILURE")
            model.pickOrderFailedLiveData.value = true
            // This branch reads errorMessage rather than message, with the same case-insensitive
            // substring match; a null message matches neither check.
            if(apiResult.errorMessage?.lowercase(Locale.getDefault())?.contains("state transition not possible")==true){
                val orderStatusCode = orderDisplayData.orderStatus.toInt()
                model.handleStateTransitionFailure(orderId,orderStatusCode,orderDisplayData )
            }
            else if(apiResult.errorMessage?.lowercase(Locale.getDefault())?.contains("invalid rider id")==true){
                val orderStatusCode = 4000
                model.handleStateTransitionFailure(orderId,orderStatusCode,orderDisplayData)
            }
            // Called in both branches, so auto-accepting always ends false after this call.
            model.setAutoAccepting(false)
        }
    }
}
