package com.miberel.gandalf.ecom.forward.features.packet

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

/**
 * What the packet scanner screen shows next. PacketScannerViewModel names the states by what happened
 * (the packet id matched or not, OTP or a photo is needed); the companion gives those names.
 */
sealed class ScanScreenState {
    object Idle : ScanScreenState()
    object Success : ScanScreenState()
    data class Failure(val scannedCode: String) : ScanScreenState()
    object NavigateToPhoto : ScanScreenState()
    object NavigateToOtp : ScanScreenState()
    data class PaymentRequired(val orderData: EcomFwdOrderData) : ScanScreenState()

    companion object {
        val PacketIdMatched: ScanScreenState get() = Success
        fun PacketIdMismatch(scannedCode: String): ScanScreenState = Failure(scannedCode)
        val OtpRequired: ScanScreenState get() = NavigateToOtp
        val ImageRequired: ScanScreenState get() = NavigateToPhoto
    }
}
