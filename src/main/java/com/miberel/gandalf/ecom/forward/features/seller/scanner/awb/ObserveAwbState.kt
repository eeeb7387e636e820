/*
 * Feeds view model awb states to onAwbState, suspending until collection ends.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

// --- observeAwbState ---

internal suspend fun SellerDeliveryScannerFragment.observeAwbState() {
    getViewModel().awbState().collect(ViewStateCollector(this))
}
