/*
 * Backs a seller packet scanner screen by loading one seller order, nested under a primary AWB in
 * the Room database, into plain fields, then comparing scanned barcodes with them to emit a
 * ScanState. getSellerOrderFromDb should finish before processBarcode is called, because the
 * fields start as empty strings and no non-empty barcode can match them until then.
 * updateDataAndMarkDelivered saves a new status onto the nested order, logs analytics and syncs
 * the change to the server. All database work runs on Dispatchers.IO, and results reach the UI
 * through LiveData and a StateFlow.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.packet

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.ScannedAndSyncedData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import `in`.miberel.gandalf.database.RoomDb
import org.greenrobot.eventbus.EventBus

class SellerPacketScannerViewModel : ViewModel() {

    /**
     * Set by getSellerOrderFromDb, where a null packet id or connected AWB becomes an empty
     * string.
     */
    var packetId = ""
    var awbNumber = ""
    var connectedAwbNumber = ""
    /**
     * Taken from the first character of the connected AWB: for example "S123" sets only
     * isSellerAwb, while a null or empty value leaves both flags false.
     */
    var isSellerAwb = false
    var isReverseAwb = false
    var isImageRequired = false
    val scanMessageLiveData = MutableLiveData<String>()
    val connectedAwbLiveData = MutableLiveData<String>()
    /**
     * Posts true on every exit of updateDataAndMarkDelivered, including when no order is found, so
     * true alone does not mean the save happened.
     */
    val completionLiveData = MutableLiveData<Boolean>()
    val isImageToggleEnabled = FirebaseRemoteConfig.getInstance().getBoolean("ECOM_RTS_SF_IMAGE_TOGGLE")

    /**
     * Starts as EmptyState and changes only in processBarcode.
     */
    private val mutableScanState = MutableStateFlow<ScanState>(ScanState.EmptyState)
    val scanState: StateFlow<ScanState> = mutableScanState

    /**
     * Updated only when a scan matches none of the stored ids.
     */
    var lastScannedBarcode = ""

    private fun publishScannedData(scannedAwb: String, data: DeliveredOrdersStatusData) {
        // Sends the single scanned pair as a one-element list.
        SellerDeliveryScannerRepo.syncToServer(arrayOf(ScannedAndSyncedData(scannedAwb, data)).toList())
    }

    fun updateDataAndMarkDelivered(
        primaryAwb: String,
        sellerAwb: String,
        statusData: DeliveredOrdersStatusData
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the lookup by primaryAwb returns null, the coroutine still posts completion
            // before it returns.
            var parentData = RoomDb.getInstance().placeAddressDao.f(primaryAwb)
            if (parentData == null) {
                completionLiveData.postValue(true)
                return@launch
            }

            // A null list and a list with no matching AWB are handled the same way.
            val childData = parentData.sellerOrderDataList?.find { it.awbNumber == sellerAwb }
            if (childData == null) {
                completionLiveData.postValue(true)
                return@launch
            }

            childData.status = statusData
            // Order status 4 marks the packet as delivered
            if (childData.status != null && childData.status!!.order_status == 4) {
                childData.isSelected = true
            }
            // childData is an element of parentData's list, so writing parentData back keeps the
            // changed status.
            RoomDb.getInstance().placeAddressDao.W(parentData)

            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())

            // Record analytics
            val analyticsMap = HashMap<String, String>()
            analyticsMap["awb"] = childData.awbNumber
            analyticsMap["primary_awb"] = parentData.awbNumber
            // Uses the same status-4 test as above to pick between the delivered and undelivered
            // events.
            if (childData.status != null && childData.status!!.order_status == 4) {
                Analytics.logEvent("E_RTS_SCAN_PACKET_DELIVERED", analyticsMap)
            } else {
                Analytics.logEvent("E_RTS_SCAN_PACKET_UNDELIVERED", analyticsMap)
            }

            if (childData.status != null) {
                publishScannedData(childData.awbNumber, childData.status!!)
            }

            completionLiveData.postValue(true)
        }
    }

    fun getSellerOrderFromDb(primaryAwb: String, sellerAwb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val parentData = RoomDb.getInstance().placeAddressDao.f(primaryAwb)
            // A missing order returns without posting anything, so the fields keep their earlier
            // values.
            if (parentData == null) return@launch

            val childData = parentData.sellerOrderDataList?.find { it.awbNumber == sellerAwb }
            if (childData == null) return@launch

            packetId = childData.packetId ?: ""
            awbNumber = childData.awbNumber
            connectedAwbNumber = childData.connectedAwbNumber ?: ""
            val char = childData.connectedAwbNumber?.firstOrNull()
            isSellerAwb = char != null && char == 'S'
            isReverseAwb = char != null && char == 'R'
            isImageRequired = childData.isImageRequired == true

            if (childData.connectedAwbNumber != null) {
                // Posted only when a connected AWB exists.
                connectedAwbLiveData.postValue(childData.connectedAwbNumber!!)
            }
        }
    }

    /**
     * The parameter shadows the packetId field, hence the qualified names. The packet id is
     * checked first, then the AWB numbers: with fields "P1" and "A1", scanning "A1" emits
     * AwbState("A1","P1"), and scanning "X" stores "X" and emits InvalidState.
     */
    fun processBarcode(packetId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when {
                this@SellerPacketScannerViewModel.packetId == packetId -> {
                    mutableScanState.emit(
                        ScanState.ValidState(packetId, this@SellerPacketScannerViewModel.packetId)
                    )
                }
                this@SellerPacketScannerViewModel.awbNumber == packetId ||
                        this@SellerPacketScannerViewModel.connectedAwbNumber == packetId -> {
                    mutableScanState.emit(
                        ScanState.AwbState(packetId, this@SellerPacketScannerViewModel.packetId)
                    )
                }
                else -> {
                    lastScannedBarcode = packetId
                    mutableScanState.emit(
                        ScanState.InvalidState(packetId, this@SellerPacketScannerViewModel.packetId)
                    )
                }
            }
        }
    }
}
