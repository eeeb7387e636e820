/*
 * Feeds view model overlay states to onBottomState, suspending until collection ends.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

// --- observeOverlayState ---

internal suspend fun SellerDeliveryScannerFragment.observeOverlayState() {
    getViewModel().overlayState().collect(EventCollector(this))
}
