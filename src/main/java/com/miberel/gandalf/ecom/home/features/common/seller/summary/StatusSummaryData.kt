/*
 * Holds one summary row's optional AWB, status, seller name and count text, plus its row kind.
 */
package com.miberel.gandalf.ecom.home.features.common.seller.summary

import androidx.annotation.Keep

@Keep
data class StatusSummaryData(
    val awb: String?,
    val status: String?,
    val sellerName: String?,
    val count: String?,
    val type: StatusSummaryRowType
)
