package `in`.miberel.gandalf.features.hyperlocal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Collections
import java.util.WeakHashMap

/**
 * The pickup screen (PickupFragment) and the collect call (pickOrderCall) name the trip
 * ViewModel's members in their own words. Where TripTransactionViewModel already does the work,
 * the name hands on to it; the collect channels it has no member for live in [PickupState], one
 * per ViewModel (the activity-scoped TripTransactionViewModel), and go with it.
 */
class PickupState {
    var actionInProgress = false
    /** The pickup_notification of a collect response; PickupFragment shows it in a dialog. */
    val pickupNotification = MutableLiveData<String?>()
    /** True when the collect call failed; the collect slider is rolled back. */
    val collectFailed = MutableLiveData<Boolean>()
    /** An order the pickup screen closes for (nothing in the build posts one). */
    val closedOrder = MutableLiveData<OrderDisplayData?>()
    /**
     * The order a collect went through for (pickOrderCall's tripCancelLiveData), as the trip view
     * model's own trip-cancel channel: no screen reads it. The pickup screen goes on to the drop
     * (pickupCompleted or the pickup notification), so it must not also close for it.
     */
    val collectedOrder = MutableLiveData<OrderDisplayData?>()
    /** True when a collect needs no post-pickup notification, so the rider moves on to the drop. */
    val pickupCompleted = MutableLiveData<Boolean>()
}

private val pickupStates: MutableMap<TripTransactionViewModel, PickupState> =
    Collections.synchronizedMap(WeakHashMap())

val TripTransactionViewModel.pickupState: PickupState
    get() = pickupStates.getOrPut(this) { PickupState() }

// ─── The collect call (pickOrderCall) ───────────────────────────────────────

val TripTransactionViewModel.orderUpdatedLiveData: MutableLiveData<OrderDisplayData?>
    get() = getOrderUpdatedLiveData()
val TripTransactionViewModel.tripCancelLiveData: MutableLiveData<OrderDisplayData?>
    get() = pickupState.collectedOrder
val TripTransactionViewModel.acceptedLiveData: MutableLiveData<String?>
    get() = pickupState.pickupNotification
val TripTransactionViewModel.pofLiveData: MutableLiveData<Boolean>
    get() = pickupState.pickupCompleted
val TripTransactionViewModel.pickOrderFailedLiveData: MutableLiveData<Boolean>
    get() = pickupState.collectFailed

fun TripTransactionViewModel.updateOrderState(
    isFeedback: Boolean, orderStatus: Int, tripId: Int, orderId: String, isIdleEvent: Boolean
) = updateOrderState(isFeedback, orderStatus, tripId, orderId, isIdleEvent)

/** Sends the collect (status 4) of one order with the payload the pickup screen built. */
fun TripTransactionViewModel.markOrderCollected(order: OrderDisplayData, orderId: String, payload: JSONObject) {
    viewModelScope.launch { pickOrderCall(payload, this@markOrderCollected, orderId, order) }
}

// ─── The pickup screen's channels ──────────────────────────────────────────

fun TripTransactionViewModel.isActionInProgress(): Boolean = pickupState.actionInProgress
fun TripTransactionViewModel.setActionInProgress(inProgress: Boolean) { pickupState.actionInProgress = inProgress }
fun TripTransactionViewModel.isRefreshPending(): Boolean = isRefreshRequired()
fun TripTransactionViewModel.setRefreshPending(pending: Boolean) = setRefreshRequired(pending)

fun TripTransactionViewModel.getPickupNotification(): LiveData<String?> = pickupState.pickupNotification
fun TripTransactionViewModel.clearPickupNotification() { pickupState.pickupNotification.value = null }
fun TripTransactionViewModel.getCollectedOrder(): LiveData<OrderDisplayData?> = getOrderUpdatedLiveData()
fun TripTransactionViewModel.getClosedOrder(): LiveData<OrderDisplayData?> = pickupState.closedOrder
fun TripTransactionViewModel.clearCollectedOrder() {
    getOrderUpdatedLiveData().value = null
    pickupState.closedOrder.value = null
}
fun TripTransactionViewModel.getCollectFailed(): LiveData<Boolean> = pickupState.collectFailed
fun TripTransactionViewModel.clearCollectFailed() { pickupState.collectFailed.value = false }
fun TripTransactionViewModel.getPickupCompleted(): LiveData<Boolean> = pickupState.pickupCompleted
fun TripTransactionViewModel.clearPickupCompleted() { pickupState.pickupCompleted.value = false }

fun TripTransactionViewModel.fetchSkuDetails(order: OrderDisplayData) = getSkuDetails(order)
fun TripTransactionViewModel.getSkuDetails(): LiveData<OrderDisplayData?> = getSkuDetailsLiveData()

/** The order could not be read back after a failed transition: the screen leaves it. */
fun TripTransactionViewModel.getOrderRemoved(): LiveData<Boolean> =
    getOrderErrorLiveData().map { it == true }
fun TripTransactionViewModel.clearOrderRemoved() = resetOrderError()
fun TripTransactionViewModel.getToastMessage(): LiveData<String?> = getErrorMessageLiveData()

fun TripTransactionViewModel.refreshOrder(orderId: String, order: OrderDisplayData, withDialog: Boolean = false) =
    refreshSingleOrder(orderId, order, withDialog)
fun TripTransactionViewModel.getRefreshedOrder(): LiveData<OrderDisplayData?> = getSingleOrderLiveData()
fun TripTransactionViewModel.clearRefreshedOrder() = clearSingleOrder()
fun TripTransactionViewModel.getRefreshLoading(): LiveData<Boolean> =
    getSingleOrderLoadingLiveData().map { it == true }

fun TripTransactionViewModel.refreshSellerPhone(orderId: String, order: OrderDisplayData) =
    refreshSingleOrderForContactNumber(orderId, order)
fun TripTransactionViewModel.getSellerPhoneRefresh(): LiveData<OrderDisplayData?> = getContactNumberOrderLiveData()
fun TripTransactionViewModel.clearSellerPhoneRefresh() = clearContactNumberOrder()
fun TripTransactionViewModel.getProgressVisible(): LiveData<Boolean> = getContactNumberLoadingLiveData()

fun TripTransactionViewModel.fetchNextTripOrder(order: OrderDisplayData) = getNextUnpickedTripOrder(order)
fun TripTransactionViewModel.getPendingOrderCount(): LiveData<Int?> = getUnpickedCountLiveData()
