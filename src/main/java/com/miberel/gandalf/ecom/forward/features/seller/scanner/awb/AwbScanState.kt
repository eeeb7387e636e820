/*
 * Closed set of AWB scan screen states, so a when over them needs no else branch. Apart from the
 * data-free EmptyState and ScanState and the single AWB in InvalidState, every variant pairs a
 * primary AWB with either a seller AWB or a seller order.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanSummaryData

sealed class AwbScanState {
    data object EmptyState : AwbScanState()
    data object ScanState : AwbScanState()
    data class InvalidState(val awb: String) : AwbScanState()

    /**
     * rejectDisabled is false unless the caller passes true, and sellerName and clientName may be
     * null.
     */
    data class NewSellerState(
        val primaryAwb: String,
        val sellerAwb: String,
        val sellerName: String?,
        val clientName: String?,
        val rejectDisabled: Boolean = false
    ) : AwbScanState()

    /**
     * Holds the same fields as DeliveredPhotoState, so only the type tells these two steps apart.
     */
    data class DeliveredPacketScanState(
        val primaryAwb: String,
        val sellerAwb: String,
        val statusData: DeliveredOrdersStatusData
    ) : AwbScanState()

    data class DeliveredPhotoState(
        val primaryAwb: String,
        val sellerAwb: String,
        val statusData: DeliveredOrdersStatusData
    ) : AwbScanState()

    /**
     * These three order-based states share one shape, and scanSummaryData may be null in each of
     * them.
     */
    data class DeliveredDuplicateState(
        val sellerOrder: EcomSellerOrderData,
        val primaryAwb: String,
        val scanSummaryData: ScanSummaryData?
    ) : AwbScanState()

    data class DeliveredState(
        val sellerOrder: EcomSellerOrderData,
        val primaryAwb: String,
        val scanSummaryData: ScanSummaryData?
    ) : AwbScanState()

    data class UndeliveredState(
        val sellerOrder: EcomSellerOrderData,
        val primaryAwb: String,
        val scanSummaryData: ScanSummaryData?
    ) : AwbScanState()
}
