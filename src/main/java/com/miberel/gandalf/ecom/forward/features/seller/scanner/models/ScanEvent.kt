/*
 * Models the scanner's states as a closed set: Idle carries no data, while PacketScanned and
 * AwbScanned each carry a primary AWB, a seller AWB and the matching DeliveredOrdersStatusData, so
 * a `when` over ScanEvent can be exhaustive.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.models

import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData

sealed class ScanEvent {
    object Idle : ScanEvent()
    data class PacketScanned(
        val primaryAwb: String,
        val sellerAwb: String,
        val statusData: DeliveredOrdersStatusData
    ) : ScanEvent()

    /**
     * Same fields as PacketScanned; only the type differs.
     */
    data class AwbScanned(
        val primaryAwb: String,
        val sellerAwb: String,
        val statusData: DeliveredOrdersStatusData
    ) : ScanEvent()
}
