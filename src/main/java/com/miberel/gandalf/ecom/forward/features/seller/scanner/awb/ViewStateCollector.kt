/*
 * Passes each awb scan state emitted by a flow to the fragment's onAwbState, in order.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import kotlinx.coroutines.flow.FlowCollector

// Flow collector for awb state
class ViewStateCollector(
    private val fragment: SellerDeliveryScannerFragment
) : FlowCollector<AwbScanState> {

    override suspend fun emit(value: AwbScanState) {
        fragment.onAwbState(value)
    }
}
