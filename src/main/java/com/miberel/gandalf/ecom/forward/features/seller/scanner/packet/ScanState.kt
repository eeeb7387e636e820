/*
 * Represents a scan outcome: nothing scanned, or a valid, invalid or AWB result, each holding the
 * scanned value beside the expected correct value.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.packet

import androidx.annotation.Keep

@Keep
sealed class ScanState {
    data object EmptyState : ScanState()
    data class ValidState(
        val scannedValue: String,
        val correctValue: String,
    ) : ScanState()
    data class InvalidState(
        val scannedValue: String,
        val correctValue: String,
    ) : ScanState()
    data class AwbState(
        val scannedValue: String,
        val correctValue: String,
    ) : ScanState()
}
