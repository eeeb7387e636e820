/*
 * Drives a packet-scan screen through one state flow. processBarcode checks a scanned packet ID
 * against the expected one. prepareDataForNextState saves the status and any input packet ID on
 * the order found by AWB, then emits image, payment or OTP as the next state. Every method emits
 * from a main-dispatcher coroutine, and resetMutableStateFlows returns the flow to Idle.
 */
package com.miberel.gandalf.ecom.forward.features.packet

import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PacketScannerViewModel(
    roomDb: RoomDb
) : ForwardOrderViewModel(roomDb) {

    var scanLocked = false

    // To check when OTP required
    var otpRequired = false

    /**
     * A StateFlow does not tell collectors when the same object is emitted again, so emitting Idle
     * in between lets a repeated state reach them.
     */
    private val mutableScanState = MutableStateFlow<ScanScreenState>(ScanScreenState.Idle)
    val scanStateFlow: StateFlow<ScanScreenState> = mutableScanState

    // COD amount is due and the payment has not been collected yet
    private fun EcomFwdOrderData?.needsPaymentCollection(): Boolean {
        // A null order, amount or flag gives false, so only a positive amount with
        // paymentCollected explicitly false asks for payment.
        val collectable = this?.codAmount?.toInt()
        val paymentCollected = this?.paymentCollected
        return collectable != null && paymentCollected != null && collectable > 0 && !paymentCollected
    }

    fun prepareDataForNextState(awb: String, status: Int, inputPacketId: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // If no order matches the AWB, the coroutine ends without emitting and the state stays
            // as it was.
            val data = database.placeAddressDao.getOrderByAwb(awb) ?: return@launch
            inputPacketId?.let {
                data.inputPacketId = it
                // When an ID is given, status 91 records the time and any other status marks a
                // delivery image as required.
                if (status == 91) {
                    data.inputPacketIdTimestamp = System.currentTimeMillis()
                } else {
                    data.deliveryImageRequired = true
                }
            }
            data.packetIdStatus = status
            database.placeAddressDao.updateOrders(data)
            delay(1000)
            // For example, status 91 on an unpaid COD order emits PaymentRequired, while status 89
            // or 90 always emits ImageRequired.
            if (data.deliveryImageRequired != true && status != 89 && status != 90) {
                if (data.needsPaymentCollection()) {
                    mutableScanState.emit(ScanScreenState.PaymentRequired(data))
                } else {
                    mutableScanState.emit(ScanScreenState.OtpRequired)
                }
            } else {
                mutableScanState.emit(ScanScreenState.ImageRequired)
            }
        }
    }

    fun processBarcode(
        scannedPacketId: String,
        packetId: String?
    ){
        viewModelScope.launch(Dispatchers.Main) {
            // A null packetId never equals the scan, so it reports a mismatch.
            if (packetId == scannedPacketId) {
                mutableScanState.emit(ScanScreenState.PacketIdMatched)
            } else {
                mutableScanState.emit(ScanScreenState.PacketIdMismatch(scannedPacketId))
            }
        }
    }

    fun resetMutableStateFlows() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableScanState.emit(ScanScreenState.Idle)
        }
    }

    fun triggerOtpState() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableScanState.emit(ScanScreenState.OtpRequired)
        }
    }

    fun mockPacketIdSuccessScan() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableScanState.emit(ScanScreenState.PacketIdMatched)
        }
    }

    fun mockPacketIdFailureScan() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableScanState.emit(ScanScreenState.PacketIdMismatch("SF12Wrong34"))
        }
    }
}
