/*
 * Drives an order popup: it loads one order's details, submits an accept or reject call, and
 * reports each outcome through LiveData fields that the screen observes. getOrderDetails stores
 * the fetched order in the shared order store and sets orderDetails, or sets detailsError on
 * failure. acceptOrRejectCall posts the JSON params. Status "3" takes the accept path through
 * handleAcceptSuccess, which may also feed autoArrivalData via autoMarkSellerArrival. Any other
 * status removes the order and requests dismissal. Every LiveData write happens inside a
 * viewModelScope coroutine.
 */
package `in`.miberel.gandalf.features.hyperlocal.orderPopup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.uj.HopRefreshEvent
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class OrderPopupViewModel : ViewModel() {

    val orderDetails = MutableLiveData<OrderDisplayData?>()
    /**
     * Becomes true on a failed details fetch and is never reset in this class.
     */
    val detailsError = MutableLiveData(false)
    /**
     * Null until an outcome arrives. Error paths write false. True is written only when at least
     * one accepted order qualifies for auto arrival.
     */
    val acceptResult = MutableLiveData<Boolean?>(null)
    val dismissRequested = MutableLiveData(false)

    /**
     * Receives an accepted order only after every check in autoMarkSellerArrival passes.
     */
    val autoArrivalData: MutableLiveData<OrderDisplayData?> = MutableLiveData<OrderDisplayData?>(null)

    fun getOrderDetails(orderId: String) {
        viewModelScope.launch {
            val result = enqueueRoutine {
                // The rider id is read inside the request block, so each call uses the current
                // stored value.
                val riderId = RiderPreferences.B().w0()
                h.a.s()
                    .getSingleOrder(riderId, orderId)
            }
            when (result) {
                is Result.Success -> {
                    b.B("HOP_ORDER_DETAILS_API_SUCCESS", "order_id", orderId)
                    val data = result.data.data
                    // The order store is updated before orderDetails is set.
                    BaseActivity.Companion.getOrderStore().updateOrder(null, data)
                    orderDetails.value = data
                }
                is Result.Error -> {
                    b.B("HOP_ORDER_DETAILS_API_FAILURE", "order_id", orderId)
                    detailsError.value = true
                }
            }
        }
    }

    fun acceptOrRejectCall(params: JSONObject, orderId: String, status: String) {
        viewModelScope.launch {
            // The request body is built from the caller's JSON before the network block runs.
            val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = enqueueRoutine {
                val riderId = RiderPreferences.B().w0()
                h.a.s()
                    .submitDataOnAcceptButton(riderId, body)
            }
            when (result) {
                is Result.Success -> {
                    // status "3" is an accept, anything else a reject
                    if (status == "3") {
                        handleAcceptSuccess(result)
                    } else {
                        // On a rejection, the order is dropped from the store before the refresh
                        // event and the dismissal.
                        BaseActivity.Companion.getOrderStore().removeOrder(orderId)
                        CommonUtils.y().c()
                        Analytics.logEvent("HOP_ORDER_REJECT_SUCCESS")
                        // Posts only when the remote flag is on and some subscriber is registered
                        // for HopRefreshEvent; otherwise nothing is posted.
                        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_HOP_REFRESH_EVENT_ENABLED") && EventBus.getDefault().hasSubscriberForEvent(HopRefreshEvent::class.java)) {
                            EventBus.getDefault().post(HopRefreshEvent())
                        }
                        dismiss()
                    }
                }
                is Result.Error -> {
                    if (status == "3") {
                        Analytics.logEvent("HOP_ORDER_ACCEPT_FAILURE")
                    } else {
                        Analytics.logEvent("HOP_ORDER_REJECT_FAILURE")
                    }
                    // Uses the default, so observers see false for both accept and reject
                    // failures.
                    setAcceptResult()
                }
            }
        }
    }

    private fun handleAcceptSuccess(result: Result.Success<*>) {
        // Each entry in acceptResultData is handled on its own, and the message checks ignore
        // case.
        val data = (result.data as CommonNetworkClasses.OnAcceptButtonData).acceptResultData
        var shouldShowArrivalButton = false
        for (acceptResultData in data) {
            when {
                acceptResultData.message.contains("state transition not possible", ignoreCase = true) -> {
                    setAcceptResult()
                }
                acceptResultData.message.contains("invalid rider id", ignoreCase = true) -> {
                    setAcceptResult()
                }
                else -> {
                    acceptResultData.orderDisplayData?.let {
                        BaseActivity.Companion.getOrderStore().cacheOrderDisplayData(it)
                        // ORed across entries, so one eligible order is enough for the final
                        // result to be true.
                        shouldShowArrivalButton = shouldShowArrivalButton ||
                            isAutoArrivalEligible(it)
                        autoMarkSellerArrival(it)
                    }
                    // Writes back y() minus one for every entry whose message matches neither
                    // error text, even when orderDisplayData is null.
                    RiderPreferences.B().S0(RiderPreferences.B().y() - 1)
                }
            }
        }
        Analytics.logEvent("HOP_ORDER_ACCEPT_SUCCESS")
        // Runs after the loop, so this value is the last one written to acceptResult.
        setAcceptResult(shouldShowArrivalButton)
    }

    fun dismiss() {
        dismissRequested.value = true
    }

    fun setAcceptResult(value: Boolean? = false) {
        acceptResult.value = value
    }

    /**
     * With auto mark enabled and arrival disabled, a radius of 0 gives false and a radius of 50
     * gives true. With auto mark disabled, the result is always false.
     */
    fun isAutoArrivalEligible(it: OrderDisplayData): Boolean =
        it.isSellerAutoArrivalMarkEnabled && (it.isArrivalEnabled || it.pickupGeofenceRadius > 0)

    fun autoMarkSellerArrival(orderDisplayData: OrderDisplayData) {
        // Returns early when the feature flag is off or the order is already marked as
        // auto-arrived.
        if (!getFeatureFlags().k("ORDER_POPUP_LOC_PERM_ON")) return
        if (orderDisplayData.isWasSellerArrivalAutoMarked) return
        val sellerLat = orderDisplayData.sellerDetails.sellerLatitude
        val sellerLong = orderDisplayData.sellerDetails.sellerLongitude
        // Both seller coordinates must pass isNotNullOrNullString before the order is published.
        if (
            sellerLat.isNotNullOrNullString() && sellerLong.isNotNullOrNullString()
            && isAutoArrivalEligible(orderDisplayData)
        ){
            autoArrivalData.value = orderDisplayData
        }
    }

}
