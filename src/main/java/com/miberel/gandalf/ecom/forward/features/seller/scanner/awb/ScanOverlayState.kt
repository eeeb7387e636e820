/*
 * Three overlay states, each a data-free singleton, ready for exhaustive when checks.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

sealed class ScanOverlayState {
    data object EmptyState : ScanOverlayState()
    data object SyncingState : ScanOverlayState()
    data object HiddenState : ScanOverlayState()
}
