/*
 * Two closed sets of outcomes for the QC overview: NextStep picks what to display and PerformStep
 * picks what to launch. Because both are sealed, a when over either can be exhaustive without an
 * else branch.
 */
package com.microsoft.clarity.wg

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/** What the QC overview shows for an order (QCOverviewViewModel.setupNextStep). */
sealed class NextStep {
    object Idle : NextStep()
    object QcPending : NextStep()
    object Completed : NextStep()
    object Kyc : NextStep()
    object Barcode : NextStep()
    object ExchangeOrder : NextStep()
    object Standard : NextStep()
}

/** The action the QC overview launches next (QCOverviewViewModel.performNextStep). */
sealed class PerformStep {
    object Idle : PerformStep()
    object Empty : PerformStep()
    object Default : PerformStep()
    /**
     * The only case that carries plain values rather than a whole order: the AWB number and SKU id
     * that the pickup step starts from.
     */
    data class QcPickup(val awbNumber: String, val skuId: Long) : PerformStep()
    data class KycRequired(val order: EcomRevOrderData) : PerformStep()
    data class BarcodeRequired(val order: EcomRevOrderData) : PerformStep()
    data class ForwardOrderFound(val order: EcomFwdOrderData) : PerformStep()
}
