package com.miberel.gandalf.ecom.home.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.microsoft.clarity.an.SingleLiveEvent

// The names the e-com home's three tab fragments read the home screen and its view model by, for
// the members those carry under other names.

/** The refresh button (Qf.a.u) that the tabs' pull-to-refresh clicks. */
val com.microsoft.clarity.Qf.a.refreshButton: android.view.View get() = u
val com.microsoft.clarity.Qf.a.ivRefresh: android.view.View get() = u

fun EcomHomeActivity.getSelectedType(): String = selectedType
fun EcomHomeActivity.getSelectedPin(): String = selectedPin
fun EcomHomeActivity.getSearchText(): String = searchText

/** A tab reports whether any of its orders carries seller shipments (the scan button's second action). */
fun EcomHomeActivity.setScanVisible(visible: Boolean) {
    scanVisible = visible
}

/** The message the tabs post for the home screen. */
fun EcomHomeViewModel.getMessageLiveData(): MutableLiveData<String?> = statusMessage
val EcomHomeViewModel.activityMessage: MutableLiveData<String?> get() = toastMessage

val EcomHomeViewModel.callMaskingResult: SingleLiveEvent<CallMaskingRes> get() = callMaskingResponse
val EcomHomeViewModel.loadingState: SingleLiveEvent<Boolean> get() = loading

/** The order opened after a status change or a tap (forward orders by id, reverse orders by AWB). */
val EcomHomeViewModel.openOrderIdEvent: MutableLiveData<Long> get() = selectedOrderId
val EcomHomeViewModel.openOrderAwbEvent: MutableLiveData<String> get() = latestPickupAwb

/** The rider's LMA workflow state changed: the stored orders belong to another runsheet and are cleared. */
val EcomHomeViewModel.orderUpdates: LiveData<Boolean> get() = lmaStateChanged

/** Posted after an order's status changed, so the list reloads. */
val EcomHomeViewModel.ordersRefreshed: MutableLiveData<Int> get() = selectedPosition

fun EcomHomeViewModel.selectOrder(orderId: Long) = selectedOrderId.postValue(orderId)
fun EcomHomeViewModel.onOrderSelected(orderId: Long) = selectOrder(orderId)
fun EcomHomeViewModel.onOrderIdSelected(orderId: Long) = selectOrder(orderId)

fun EcomHomeViewModel.onAwbSelected(awb: String) = latestPickupAwb.postValue(awb)
fun EcomHomeViewModel.onSearchChanged(awb: String) = onAwbSelected(awb)
fun EcomHomeViewModel.onQueryChanged(awb: String) = onAwbSelected(awb)

fun EcomHomeViewModel.updateStatusToOutForDelivery(runsheetId: Int?, awb: String, position: Int) =
    updateOrderStatusToOutForDelivery(runsheetId, awb, position)

fun EcomHomeViewModel.updateStatusToOutForPickup(awb: String, position: Int) =
    updateOrderStatusToOutForPickup(awb, position)

/** The tabs' message button: the order's message to the customer over WhatsApp. */
fun com.miberel.gandalf.ecom.base.utils.EcomBaseFragment.sendMessage(message: String, number: String) =
    sendWhatsAppMessage(message, number)
