/*
 * Handles one camera scan result: logs its barcode and source, then submits the barcode and
 * records an analytics event.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import com.microsoft.clarity.ri.Analytics
import com.microsoft.clarity.xi.ScanResult
import timber.log.Timber

// --- handleScanResult ---

internal suspend fun SellerDeliveryScannerFragment.handleScanResult(result: ScanResult?) {
    // A null result is ignored with no logging.
    result?.let {
        Timber.tag("MiberelCameraManager").i("result barcode----" + it.barcode)
        Timber.tag("MiberelCameraManager").i("result source----" + it.source.toInt())
        // Without a barcode only the logs happen; submission precedes the analytics event.
        it.barcode?.let { barcode ->
            submitScanResult(barcode)
            Analytics.trackEvent(
                "SFX_CAMERA_MANAGER_RESULT",
                mapOf(
                    "barcode" to it.barcode.toString(),
                    "source" to it.source.toInt()
                )
            )
        }
    }
}
