/*
 * Passes each scan event from the view model's scan model flow to the fragment's handleStates.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import kotlinx.coroutines.flow.FlowCollector
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanEvent

// Flow collector for scan model
class ScanModelCollector(
    private val fragment: SellerDeliveryScannerFragment
) : FlowCollector<ScanEvent> {

    /**
     * Runs in the collecting coroutine.
     */
    override suspend fun emit(value: ScanEvent) {
        fragment.handleStates(value)
    }
}
