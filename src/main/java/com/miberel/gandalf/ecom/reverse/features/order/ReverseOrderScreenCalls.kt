package com.miberel.gandalf.ecom.reverse.features.order

import androidx.lifecycle.LiveData
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel
import com.miberel.gandalf.ecom.home.features.models.EcomFlowEventData
import com.microsoft.clarity.livedata.SingleLiveEvent
import okhttp3.RequestBody
import android.text.SpannedString

// The reverse order screen's names for what the e-com home's view model, activity and order
// model already do (the older copy's loadRevOrderFromDb/FromServer, remarks, reverseLoaded,
// revOrder, callMaskingData, fetchCallMaskingData and pickMoreRevSellerOrders).

/** The order from the local database. */
fun EcomHomeViewModel.getRevOrder(awbNumber: String) = getRevOrderFromDb(awbNumber)

/** The order fetched again from the server. */
fun EcomHomeViewModel.refreshRevOrder(awbNumber: String) = getRevOrderFromServer(awbNumber)

/** True while a request of this screen is running. */
val EcomHomeViewModel.loadingEvent: SingleLiveEvent<Boolean> get() = loading

/** The picked button is clickable once the server copy of the order has been loaded. */
val EcomHomeViewModel.orderPickedClickable: LiveData<Boolean> get() = reverseOrderFetched

val EcomHomeViewModel.revOrderLiveData: LiveData<EcomRevOrderData?> get() = reverseOrder

val EcomHomeViewModel.callMaskingEvent: LiveData<CallMaskingRes> get() = callMaskingResponse

fun EcomHomeViewModel.requestCallMasking(awbNumber: String) = getPickupCallMaskingNumber(awbNumber)

/** More seller orders of the same pickup, added to [order]. */
fun EcomHomeViewModel.fetchPickupOrders(body: RequestBody, order: EcomRevOrderData) =
    pickMoreRevSellerOrders(body, order)

/** Saves the order as shown (the staging build's end-of-day button). */
fun EcomHomeViewModel.processOrder(order: EcomRevOrderData) = copyData(order)

/** The screens' navigator (the base fragment's companion). */
val EcomBaseFragment.FragmentNavigator2.navigator: EcomBaseFragment.FragmentNavigator2 get() = this

/** The e-com flow being recorded (type, start time, AWB, steps). */
fun EcomHomeActivity.obtainFlowData(): EcomFlowEventData = flowEventData

/**
 * Whether the order is still to be picked. The screen hides its pickup actions when this is false
 * (the older copy's isInProgressStatus).
 */
fun EcomRevOrderData.Companion.isFinished(status: String?): Boolean = isInProgressStatus(status)

/** A picked or rejected (closed) order. */
fun EcomRevOrderData.Companion.isClosedStatus(status: String?): Boolean =
    getCompletedStatuses().contains(status) || getRejectedStatuses().contains(status)

fun EcomRevOrderData.Companion.getTotalCount(order: EcomRevOrderData): SpannedString = buildScanPendingText(order)

fun EcomRevOrderData.Companion.getScannedCount(order: EcomRevOrderData): SpannedString = buildPickedText(order)

fun EcomRevOrderData.Companion.getUnscannedCount(order: EcomRevOrderData): SpannedString = buildUnpickedText(order)

/** Seller orders that are not cancelled. */
fun EcomRevOrderData.Companion.getTotalOrders(list: List<EcomSellerOrderData>?): Int = getActiveCount(list)
