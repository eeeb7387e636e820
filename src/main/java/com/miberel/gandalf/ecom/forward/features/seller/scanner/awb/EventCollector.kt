/*
 * Routes each overlay state emitted by a flow straight to the fragment's onBottomState, on the
 * collecting coroutine.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import kotlinx.coroutines.flow.FlowCollector

// Flow collector for overlay state
class EventCollector(
    private val fragment: SellerDeliveryScannerFragment
) : FlowCollector<ScanOverlayState> {

    override suspend fun emit(value: ScanOverlayState) {
        fragment.onBottomState(value)
    }
}
