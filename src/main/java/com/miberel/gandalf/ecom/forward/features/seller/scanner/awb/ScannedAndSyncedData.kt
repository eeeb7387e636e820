/*
 * Pairs a scanned AWB with its optional delivered-status data and a mutable synced flag that
 * defaults to false.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData

@Keep
data class ScannedAndSyncedData(val awb: String, val statusData: DeliveredOrdersStatusData?, var isSynced: Boolean = false)
