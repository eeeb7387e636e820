/*
 * Feeds view model scan events to handleStates, suspending until collection ends.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

// --- observeScanModel ---

internal suspend fun SellerDeliveryScannerFragment.observeScanModel() {
    getViewModel().scanModel().collect(ScanModelCollector(this))
}
