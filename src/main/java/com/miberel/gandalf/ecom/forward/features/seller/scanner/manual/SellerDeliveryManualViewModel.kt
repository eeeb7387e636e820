/*
 * Manages manual delivery of seller items for forward orders. It loads orders from the Room
 * database into fwdOrders, groups their seller items into pending (null status), delivered and
 * undelivered lists, and posts the chosen list to orderState. It also keeps the three counts up to
 * date. A scan or decision is handled in one of two ways: the status is written directly, saved
 * through the DAO, synced to the server and logged to analytics, or a ScanEvent is emitted on
 * stateFlow for the screen to act on. Every coroutine that reads or changes fwdOrders holds
 * ordersLock, so a reload cannot clear the list while an update is running.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.manual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.config.RemoteConfig
import com.microsoft.clarity.events.ScreenClosedEvent
import com.microsoft.clarity.events.ScreenOpenedEvent
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.profile.ProfileApi
import com.microsoft.clarity.resources.StringRes
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData.Companion.getActiveOrders
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData.Companion.isDelivered
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData.Companion.isTamperedData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData.Companion.isUndelivered
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.ScannedAndSyncedData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanEvent
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus

class SellerDeliveryManualViewModel : ViewModel() {

    /**
     * Tab chosen by the last getOrderFromDb call that passed a tab; update paths pass it to
     * selectTab so the screen keeps showing the same list.
     */
    var requestTab = 0
    /**
     * Written only by updateCounts, which rebuilds all three counts from fwdOrders.
     */
    var pendingCount: Int = 0
        private set
    var deliveredCount: Int = 0
        private set
    var undeliveredCount: Int = 0
        private set

    private val loaderState = MutableLiveData<Boolean>()
    private val ordersLock = Mutex()
    /**
     * Kept in memory and replaced by each getOrderFromDb call; its items are changed in place
     * before the whole order is saved.
     */
    val fwdOrders = ArrayList<EcomFwdOrderData>()
    /**
     * Set with postValue, because the update coroutines mostly run on Dispatchers.IO.
     */
    var orderState = MutableLiveData<ArrayList<EcomSellerOrderData>>()
        private set

    /**
     * A StateFlow skips a value equal to its current one, so resetMutableStateFlows puts it back
     * to Idle to let a repeated event reach collectors again.
     */
    private val _stateFlow = MutableStateFlow<ScanEvent>(ScanEvent.Idle)
    val stateFlow: StateFlow<ScanEvent> = _stateFlow

    /**
     * Must be set before markDeliveredAndUpdateDb runs; a direct delivery clears it.
     */
    var scannedAwb = ""

    /**
     * Joins the delivered items of every order into one new list; an order with a null item list
     * adds nothing.
     */
    private fun getDeliveredOrders(): ArrayList<EcomSellerOrderData> {
        val list = ArrayList<EcomSellerOrderData>()
        fwdOrders.forEach { order ->
            order.sellerOrderDataList?.filter { it.isDelivered() }?.let { list.addAll(it) }
        }
        return list
    }

    /**
     * An item counts as pending only while its status is null; building a status moves it out of
     * this list.
     */
    private fun getPendingOrders(): ArrayList<EcomSellerOrderData> {
        val list = ArrayList<EcomSellerOrderData>()
        fwdOrders.forEach { order ->
            order.sellerOrderDataList?.filter { it.status == null }?.let { list.addAll(it) }
        }
        return list
    }

    private fun getUndeliveredOrders(): ArrayList<EcomSellerOrderData> {
        val list = ArrayList<EcomSellerOrderData>()
        fwdOrders.forEach { order ->
            order.sellerOrderDataList?.filter { it.isUndelivered() }?.let { list.addAll(it) }
        }
        return list
    }

    // Tab 1 shows delivered orders, tab 2 undelivered ones, anything else the pending ones
    private fun selectTab(tab: Int?) {
        when (tab) {
            1 -> postDeliveredOrders()
            2 -> postUndeliveredOrders()
            else -> postPendingOrders()
        }
    }

    fun resetMutableStateFlows() {
        viewModelScope.launch(Dispatchers.IO) {
            _stateFlow.emit(ScanEvent.Idle)
        }
    }

    fun postDeliveredOrders() {
        orderState.postValue(getDeliveredOrders())
    }

    fun postUndeliveredOrders() {
        orderState.postValue(getUndeliveredOrders())
    }

    fun postPendingOrders() {
        orderState.postValue(getPendingOrders())
    }

    private fun syncScannedOrder(awbNo: String, status: DeliveredOrdersStatusData) {
        SellerDeliveryScannerRepo.syncToServer(listOf(ScannedAndSyncedData(awbNo, status)))
    }

    /**
     * Goes over fwdOrders three times; callers already hold ordersLock, so the counts match a
     * single snapshot.
     */
    private fun updateCounts() {
        pendingCount = getPendingOrders().size
        deliveredCount = getDeliveredOrders().size
        undeliveredCount = getUndeliveredOrders().size
    }

    /**
     * Rebuilds fwdOrders under the lock, so it never merges with stale entries. A missing awb
     * matches only orders whose awbNumber is null.
     */
    fun getOrderFromDb(awb: String?, requestTab: Int? = null) {
        viewModelScope.launch(Dispatchers.IO) { ordersLock.withLock {
            fwdOrders.clear()
            val dao = RoomDb.getInstance().ecomFwdOrderDao()
            // Keeps orders that have items and either match awb or have getActiveOrders() below
            // their item count. For example, a 3-item order passes when getActiveOrders() returns
            // 2, or when its awbNumber equals awb.
            val queryOrders = dao.getAllOrders()
                ?.filter { (it.sellerOrderDataList?.size ?: 0) > 0 }
                ?.filter { it.awbNumber == awb || it.getActiveOrders() < (it.sellerOrderDataList?.size ?: 0) }
            if (queryOrders != null) fwdOrders.addAll(queryOrders)
            // A null tab leaves the stored tab unchanged, but selectTab gets the argument, so null
            // posts the pending list.
            if (requestTab != null) this@SellerDeliveryManualViewModel.requestTab = requestTab
            selectTab(requestTab)
            updateCounts()
        } }
    }

    fun markDeliveredAndUpdateDb() {
        viewModelScope.launch(Dispatchers.IO) { ordersLock.withLock {
            // The scanned AWB may belong to an item; it is resolved to its parent order's AWB. If
            // none is found, the coroutine ends with no event and no count update.
            val primary = SellerDeliveryScannerRepo.findPrimaryAwb(scannedAwb, fwdOrders) ?: return@launch
            val order = fwdOrders.firstOrNull { it.awbNumber == primary }
            val item = order?.sellerOrderDataList?.firstOrNull { it.awbNumber == scannedAwb }
            // With no matching order or item, only the counts are refreshed and nothing is
            // emitted.
            if (order == null || item == null) {
                updateCounts()
                return@launch
            }

            val isExoRev = RemoteConfig.getInstance().getBoolean("ECOM_RTS_SF_IMAGE_TOGGLE")
            // True only when the remote flag is on and the connected AWB is non-blank and starts
            // with 'S'; "S12" with the flag on gives true, "12S" gives false.
            val isItemExoClient = item.connectedAwbNumber.isNullOrBlank().not() &&
                    item.connectedAwbNumber?.get(0) == 'S' &&
                    isExoRev

            // The first true branch wins, so image-required beats the Exo check, which beats
            // revImageRequired; a null isImageRequired fails all three and takes the
            // direct-delivery path.
            when {
                // API says image IS required -> Ask for image
                item.isImageRequired == true -> {
                    // A non-blank packetId means a packet, emitted as PacketScanned; otherwise
                    // AwbScanned. Both carry the delivered status for the screen to finish.
                    if (item.packetId.isNullOrBlank().not()) {
                        _stateFlow.emit(ScanEvent.PacketScanned(primary, item.awbNumber, SellerDeliveryScannerRepo.buildDeliveredStatus(item, primary)))
                    } else {
                        _stateFlow.emit(ScanEvent.AwbScanned(primary, item.awbNumber, SellerDeliveryScannerRepo.buildDeliveredStatus(item, primary)))
                    }
                    updateCounts()
                }
                // API says image NOT required, but the item belongs to an Exo client
                item.isImageRequired == false && isItemExoClient -> {
                    if (item.packetId.isNullOrBlank().not()) {
                        _stateFlow.emit(ScanEvent.PacketScanned(primary, item.awbNumber, SellerDeliveryScannerRepo.buildDeliveredStatus(item, primary))) // if it is a packet need to scan each item
                        updateCounts()
                    } else {
                        // Tamper data is cleared before the status is built, so the status takes
                        // the emptied photo list.
                        item.isSelected = true
                        if (item.isTamperedData()) {
                            item.tamperedPhotos?.clear()
                            item.isTampered = false
                        }
                        // Uses the same fixed codes 4 and 37 as the other two direct-delivery
                        // paths.
                        item.status = DeliveredOrdersStatusData(
                            item.id,
                            item.awbNumber,
                            primary,
                            4,
                            37,
                            null,
                            null,
                            ProfileApi.getInstance().userId(),
                            item.tamperedPhotos
                        )
                        // The item is an element of the order's list, so saving the whole order
                        // also saves the item's new status.
                        RoomDb.getInstance().ecomFwdOrderDao().update(arrayOf(order))
                        showToast(getStringRes(StringRes.manual_delivery_success))
                        // Reposts the current tab from memory, so the list reflects the change
                        // without reading the database again.
                        selectTab(requestTab)
                        // Clearing the scan stops a repeated call from delivering the same item
                        // twice.
                        scannedAwb = ""
                        // An open event then a close event is posted every time a status is saved.
                        EventBus.getDefault().post(ScreenOpenedEvent())
                        EventBus.getDefault().post(ScreenClosedEvent())
                        val data: HashMap<String, Any> = hashMapOf(
                            "awb" to (item.status?.awbNumber ?: "")
                        )
                        data["primary_awb"] = primary
                        Analytics.logEvent("E_RTS_MANUAL_DELIVERED", data)
                        // The status was just assigned, so this sync always runs here.
                        item.status?.let { syncScannedOrder(item.awbNumber, it) }
                        updateCounts()
                    }
                }
                // If image not required but flow explicitly requests rev image
                item.isImageRequired == false && item.revImageRequired -> {
                    if (item.packetId.isNullOrBlank().not()) {
                        _stateFlow.emit(ScanEvent.PacketScanned(primary, item.awbNumber, SellerDeliveryScannerRepo.buildDeliveredStatus(item, primary))) // if it is a packet need to scan each item
                        updateCounts()
                    } else {
                        item.isSelected = true
                        if (item.isTamperedData()) {
                            item.tamperedPhotos?.clear()
                            item.isTampered = false
                        }
                        item.status = DeliveredOrdersStatusData(
                            item.id,
                            item.awbNumber,
                            primary,
                            4,
                            37,
                            null,
                            null,
                            ProfileApi.getInstance().userId(),
                            item.tamperedPhotos
                        )
                        RoomDb.getInstance().ecomFwdOrderDao().update(arrayOf(order))
                        showToast(getStringRes(StringRes.manual_delivery_success))
                        selectTab(requestTab)
                        scannedAwb = ""
                        EventBus.getDefault().post(ScreenOpenedEvent())
                        EventBus.getDefault().post(ScreenClosedEvent())
                        val data: HashMap<String, Any> = hashMapOf(
                            "awb" to (item.status?.awbNumber ?: "")
                        )
                        data["primary_awb"] = primary
                        Analytics.logEvent("E_RTS_MANUAL_DELIVERED", data)
                        item.status?.let { syncScannedOrder(item.awbNumber, it) }
                        updateCounts()
                    }
                }
                else -> {
                    // Order is delivered directly (no photo required)
                    item.isSelected = true
                    if (item.isTamperedData()) {
                        item.tamperedPhotos?.clear()
                        item.isTampered = false
                    }
                    item.status = DeliveredOrdersStatusData(
                        item.id,
                        item.awbNumber,
                        primary,
                        4,
                        37,
                        null,
                        null,
                        ProfileApi.getInstance().userId(),
                        item.tamperedPhotos
                    )
                    RoomDb.getInstance().ecomFwdOrderDao().update(arrayOf(order))
                    showToast(getStringRes(StringRes.manual_delivery_success))
                    selectTab(requestTab)
                    scannedAwb = ""
                    EventBus.getDefault().post(ScreenOpenedEvent())
                    EventBus.getDefault().post(ScreenClosedEvent())
                    val data: HashMap<String, Any> = hashMapOf(
                        "awb" to (item.status?.awbNumber ?: "")
                    )
                    data["primary_awb"] = primary
                    Analytics.logEvent("E_RTS_MANUAL_DELIVERED", data)
                    item.status?.let { syncScannedOrder(item.awbNumber, it) }
                    updateCounts()
                }
            }
        } }
    }

    /**
     * Runs on the main dispatcher. A tampered item is reset to intact; any other item is sent to
     * the screen as a scan with status code 38.
     */
    fun markTamperedOrIntact(sellerOrder: EcomSellerOrderData) {
        viewModelScope.launch { ordersLock.withLock {
            if (sellerOrder.isTampered) {
                // Starts its own coroutine, which waits until this lock is released; Mutex is not
                // reentrant, so it cannot take the lock inside this block.
                markIntactAndUpdateDb(sellerOrder.awbNumber)
            } else {
                val primary = SellerDeliveryScannerRepo.findPrimaryAwb(sellerOrder.awbNumber, fwdOrders) ?: return@launch
                if (sellerOrder.packetId.isNullOrBlank().not()) {
                    _stateFlow.emit(ScanEvent.PacketScanned(primary, sellerOrder.awbNumber, SellerDeliveryScannerRepo.buildStatus(sellerOrder, 38, primary))) // if it is a packet need to scan each item
                } else {
                    _stateFlow.emit(ScanEvent.AwbScanned(primary, sellerOrder.awbNumber, SellerDeliveryScannerRepo.buildStatus(sellerOrder, 38, primary)))
                }
            }
        } }
    }

    /**
     * If the item already has a status with order_status 12, the decision is stored as its remarks
     * and saved. Otherwise the decision is used to build a new status that goes out as a scan
     * event.
     */
    fun nextUndeliveryFlowState(awb: String, decision: Int) {
        viewModelScope.launch(Dispatchers.IO) { ordersLock.withLock {
            val primary = SellerDeliveryScannerRepo.findPrimaryAwb(awb, fwdOrders) ?: return@launch
            val order = fwdOrders.firstOrNull { it.awbNumber == primary } ?: return@launch

            val item = order.sellerOrderDataList?.firstOrNull { it.awbNumber == awb } ?: return@launch
            val status = item.status
            // Only an existing status with order_status 12 is changed in place; a null status or
            // any other code takes the event path.
            if (status != null && status.order_status == 12) {
                status.remarks = decision
                RoomDb.getInstance().ecomFwdOrderDao().update(arrayOf(order))
                selectTab(requestTab)
                EventBus.getDefault().post(ScreenOpenedEvent())
                EventBus.getDefault().post(ScreenClosedEvent())
                val data: HashMap<String, Any> = hashMapOf(
                    "awb" to (item.status?.awbNumber ?: "")
                )
                // Unlike the delivered paths, primary_awb here holds the item's own AWB, not the
                // resolved primary.
                data["primary_awb"] = item.awbNumber
                // The remarks value is the decision that was just stored.
                data["remarks"] = item.status?.remarks ?: ""
                Analytics.logEvent("E_RTS_MANUAL_UNDELIVERED", data)
                item.status?.let { syncScannedOrder(item.awbNumber, it) }
            } else {
                // Otherwise emit a scan event carrying the decision
                if (item.packetId.isNullOrBlank().not()) {
                    _stateFlow.emit(ScanEvent.PacketScanned(primary, item.awbNumber, SellerDeliveryScannerRepo.buildStatus(item, decision, primary))) // if it is a packet need to scan each item
                } else {
                    _stateFlow.emit(ScanEvent.AwbScanned(primary, item.awbNumber, SellerDeliveryScannerRepo.buildStatus(item, decision, primary)))
                }
            }
        } }
    }

    /**
     * Clears the tamper flag and photos, saves the order and syncs the existing status when there
     * is one. Unlike the delivery paths, it does not call updateCounts.
     */
    private fun markIntactAndUpdateDb(awb: String) {
        viewModelScope.launch(Dispatchers.IO) { ordersLock.withLock {
            val primary = SellerDeliveryScannerRepo.findPrimaryAwb(awb, fwdOrders) ?: return@launch
            val order = fwdOrders.firstOrNull { it.awbNumber == primary } ?: return@launch
            val item = order.sellerOrderDataList?.firstOrNull { it.awbNumber == awb } ?: return@launch
            item.isTampered = false
            item.tamperedPhotos?.clear()
            RoomDb.getInstance().ecomFwdOrderDao().update(arrayOf(order))
            selectTab(requestTab)
            EventBus.getDefault().post(ScreenOpenedEvent())
            EventBus.getDefault().post(ScreenClosedEvent())
            val data: HashMap<String, Any> = hashMapOf(
                "awb" to (item.status?.awbNumber ?: "")
            )
            data["primary_awb"] = primary
            Analytics.logEvent("E_RTS_MANUAL_DELIVERED", data)
            item.status?.let { syncScannedOrder(item.awbNumber, it) }
        } }
    }
}
