/*
 * Sends an order-accept request to the server and matches the reply against local state. The
 * caller's params become a JSON request body. An error result is reported against the tapped order
 * alone. A success result is walked item by item, and each item's message picks a state-transition
 * failure, an invalid-rider failure or an acceptance. Accepted items are stored in the database
 * and posted to the LiveData fields that observers read.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Vn.StringUtils
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

suspend fun TripTransactionViewModel.acceptCallRoutine(
    orderDisplayData: OrderDisplayData,
    params: JSONObject,
    orderAcceptedEventParams: HashMap<String, Any?>,
    orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>
) {
    val payLoad = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
    when (val result = enqueueRoutine {
        h.a.s().submitDataOnAcceptButton(
            RiderPreferences.B().w0(),
            payLoad
        )
    }) {
        is Result.Error -> {
            errorMessageLiveData.postValue(StringUtils.c(n.Kc))
            // On an error no response data is read, so the tapped order is handled with its own
            // current status.
            handleOrderResponse(
                orderDisplayData.orderId,
                orderDisplayData.orderStatus.toInt(),
                orderDisplayData
            )

            Analytics.logEvent("Order Accepted Failure", orderAcceptedEventParams)
        }
        is Result.Success -> {
            val acceptResult = result.data as CommonNetworkClasses.OnAcceptButtonData
            val iterator: Iterator<CommonNetworkClasses.AcceptResultData> = acceptResult.acceptResultData.iterator()

            // An empty result list ends the loop at once: nothing is stored, posted or logged.
            while (iterator.hasNext()) {
                val orderData: CommonNetworkClasses.AcceptResultData = iterator.next()
                // For batch orders, pick the matching order out of the batch list
                val orderHashmapObject = if (orderDisplayData.isHasBatchOrders) {
                    // Null when the batch id has no list or no entry has this item's orderId; the
                    // null-safe reset below then does nothing and null is posted.
                    orderListHashMap[orderDisplayData.batchId]?.firstOrNull {
                        it.orderId == orderData.orderId
                    }
                } else
                    orderDisplayData
                when {
                    // Messages match ignoring case, and this branch is checked first, so a message
                    // holding both phrases counts as a state-transition failure.
                    orderData.message.contains("state transition not possible", true) ->
                        handleStateTransitionFailure(
                            orderData.orderId,
                            orderDisplayData.orderStatus.toInt(),
                            orderDisplayData
                        )

                    orderData.message.contains("invalid rider id", true) -> {
                        // Uses the fixed status 4000 rather than the order's own status.
                        handleStateTransitionFailure(
                            orderData.orderId,
                            4000,
                            orderDisplayData
                        )

                        Analytics.logEvent("Order Accepted Invalid Rider Id", orderAcceptedEventParams)
                    }

                    else -> {
                        if (orderDisplayData.orderType == "bike_taxi")
                            errorMessageLiveData.postValue(StringUtils.c(n.Pj))
                        else
                            errorMessageLiveData.postValue(StringUtils.c(n.Hj))
                        val orderDisplayDataVal = orderData.orderDisplayData

                        // A returned status of "3" stores with flag 1; any other status, such as
                        // "5" or null, stores with flag 2.
                        if (orderDisplayDataVal != null && orderDisplayDataVal.orderStatus?.toInt() == 3) {
                            addOrderDisplayDataInDb(orderDisplayDataVal, 1)
                        } else {
                            if (orderDisplayDataVal != null) {
                                addOrderDisplayDataInDb(orderDisplayDataVal, 2)
                            } else {
                                Analytics.logEvent("INVALID_ORDERDATA")
                            }
                        }

                        // Stores the value read from y() minus one, once for each accepted item.
                        RiderPreferences.B().S0(RiderPreferences.B().y() - 1)
                        orderToRefresh.postValue(orderData.orderDisplayData)
                        Analytics.logEvent("Order Accepted", orderAcceptedEventParams)
                        checkIfNDClubbedOrder(orderDisplayData)
                        // The flag is cleared on the matched object before it is posted, so
                        // observers already see it reset.
                        orderHashmapObject?.isAcceptClicked = false
                        updatedOrder.postValue(orderHashmapObject)
                    }
                }
            }
        }
    }
}
