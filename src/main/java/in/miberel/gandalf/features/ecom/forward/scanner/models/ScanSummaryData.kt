/*
 * Mutable counts for a scan: total, pending, delivered and undelivered orders.
 */
package `in`.miberel.gandalf.features.ecom.forward.scanner.models

import androidx.annotation.Keep

@Keep
data class ScanSummaryData(var totalCount: Int,
                           var pendingCount: Int,
                           var deliveredCount: Int,
                           var undeliveredCount: Int)
