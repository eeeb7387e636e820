package com.miberel.gandalf.ecom.forward.features.seller.scanner.manual

// The manual delivery screen's names for its view model's members.

fun SellerDeliveryManualViewModel.getPendingCount() = pendingCount

fun SellerDeliveryManualViewModel.getDeliveredCount() = deliveredCount

fun SellerDeliveryManualViewModel.getUndeliveredCount() = undeliveredCount

/** Keeps [tab] (0 pending, 1 delivered, 2 undelivered) as the tab re-posted after each change. */
fun SellerDeliveryManualViewModel.onTabSelected(tab: Int) {
    requestTab = tab
}

fun SellerDeliveryManualViewModel.loadPendingOrders() = postPendingOrders()

fun SellerDeliveryManualViewModel.loadDeliveredOrders() = postDeliveredOrders()

fun SellerDeliveryManualViewModel.loadUndeliveredOrders() = postUndeliveredOrders()

/** Reads the forward orders from Room (keeping the one of [awb]) and posts the pending items. */
fun SellerDeliveryManualViewModel.loadOrderFromDb(awb: String?) = getOrderFromDb(awb)
