package com.miberel.gandalf.ecom.forward.features.seller.scanner.models

import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData

/**
 * Sealed: a when over these events can be exhaustive.
 */
sealed class ScanEvent {
    object Idle : ScanEvent()
    data class PacketScannerScreen(
        val primaryAwb: String,
        val sellerAwb: String,
        val statusData: DeliveredOrdersStatusData
    ) : ScanEvent()

    /**
     * Same fields as PacketScannerScreen; only the type differs.
     */
    data class TakeExtraPhotosScreen(
        val primaryAwb: String,
        val sellerAwb: String,
        val statusData: DeliveredOrdersStatusData
    ) : ScanEvent()
}
