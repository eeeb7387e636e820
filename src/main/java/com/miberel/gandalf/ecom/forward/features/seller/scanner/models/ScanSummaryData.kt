/*
 * Keeps one seller's summary for a primary AWB: total, pending, delivered and undelivered counts
 * plus two highlight flags, all mutable except primaryAwb.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.models

import androidx.annotation.Keep

@Keep
data class ScanSummaryData(
    val primaryAwb: String,
    var seller: String,
    var totalCount : Int,
    var pendingCount : Int,
    var deliveredCount : Int,
    var undeliveredCount : Int,
    var highlightDelivery : Boolean? = false,
    var highlightUndelivery: Boolean? = false
)
