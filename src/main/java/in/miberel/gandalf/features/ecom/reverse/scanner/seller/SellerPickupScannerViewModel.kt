/*
 * Runs a seller pickup scan session. It loads reverse orders that have seller sub-orders from the
 * Room database, then classifies each barcode as an active AWB, the awaited package id, a
 * cancelled AWB, an AWB of another loaded order, a selected packet id, or an invalid scan. The
 * plain lists and the fields packageId, currentAwb and lastScanned are changed from IO coroutines,
 * and results reach the UI only through LiveData posts. getOrderFromDb has to fill scannedOrders
 * before scans can match anything. scanLocked gates processBarcode and is released by unlockScan,
 * submitBulkScan, a one-second timer, or branches that clear it themselves.
 */
package `in`.miberel.gandalf.features.ecom.reverse.scanner.seller

import analytics.Analytics
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import debug.DebugUtils
import `in`.miberel.gandalf.base.BaseViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomUnpickedData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.hasRejectStatus
import `in`.miberel.gandalf.utils.extensions.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sellerpickup.SellerPickupItem
import sellerpickup.SellerScanState

@Suppress("unused")
class SellerPickupScannerViewModel : BaseViewModel() {

    /**
     * Orders loaded by getOrderFromDb. Only orders with seller sub-orders are kept, and
     * canAddOrder keeps any seller AWB from appearing in two entries.
     */
    val scannedOrders = arrayListOf<EcomRevOrderData>()
    /**
     * Empty means no package id is awaited. scanPackageId sets it to a sub-order's packet id, and
     * it is cleared after acceptance, a mismatch or not-found.
     */
    var packageId: String = ""
    /**
     * Volatile because processBarcode reads it on the caller's thread while IO coroutines write
     * it. While true, incoming barcodes are dropped.
     */
    @Volatile
    private var scanLocked = false
    /**
     * AWB waiting for package id confirmation. processPackageId, markPackageIdMismatch and
     * markPackageIdNotFound consume it and then reset it.
     */
    private var currentAwb = ""
    /**
     * AWB of the last scanned or already-scanned report. Invalid scans reset it to empty.
     * markLargeShipmentAndUpdateOrderData and markLastOrderAsPicked act on it.
     */
    var lastScanned = ""
        private set
    /**
     * One item per order, keyed by order.awbNumber. The same list instance is posted to
     * bulkItemsLive each time.
     */
    val bulkItems = ArrayList<SellerPickupItem>()
    /**
     * Non-cancelled seller AWBs taken from orders through addOrderAwbs. Entries are only appended,
     * and duplicates are kept.
     */
    private val activeAwbs = arrayListOf<String>()
    private val cancelledAwbs = arrayListOf<String>()

    val selectedLive = MutableLiveData<Boolean>()
    val pendingAwbLive = MutableLiveData<String>()
    val invalidBarcodeLive = MutableLiveData<Boolean>()
    /**
     * Posts true while a package id is awaited and null once that wait ends.
     */
    val packageIdLive = MutableLiveData<Boolean?>()
    val largeShipmentLive = MutableLiveData<Boolean>()
    /**
     * success is true for scanned or already-scanned, false for errors and large shipment, and
     * null for the package id prompt.
     */
    val messageLive = MutableLiveData<SellerScanState>()
    val bulkItemsLive = MutableLiveData<ArrayList<SellerPickupItem>>()

    /**
     * awbNumber picks the order whose seller AWBs become active or cancelled. With null, no AWBs
     * are added, and updateBulkSelection instead lists orders that already have a selected
     * sub-order.
     */
    fun getOrderFromDb(awbNumber: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            bulkItems.clear()
            scannedOrders.clear()
            RoomDb.getInstance().ecomOrderDao().getAllOrders()?.let { orders ->
                orders.forEach { order ->
                    if (!order.sellerOrderDataList.isNullOrEmpty()) {
                        // See canAddOrder for the rule that decides whether a loaded order is
                        // kept.
                        if (!scannedOrders.contains(order) && canAddOrder(order)) {
                            scannedOrders.add(order)
                        }
                        // This check runs even when the check above did not keep the order.
                        if (order.awbNumber == awbNumber) {
                            addOrderAwbs(order)
                        }
                    }
                }
            }
            if (DebugUtils.isDebugBuild()) {
                logOrderAwbs(awbNumber)
            }

            // This runs after the loop so isActiveAwb sees the AWBs added above.
            updateBulkSelection(awbNumber)
        }
    }

    /**
     * The lock is set before launching, so a second barcode arriving before the coroutine runs is
     * dropped. The branch order matters: an AWB that is both active and cancelled takes the active
     * branch.
     */
    fun processBarcode(barcode: String) {
        if (scanLocked) return
        scanLocked = true
        viewModelScope.launch(Dispatchers.IO) {
            when {
                isActiveAwb(barcode) -> {
                    scanLocked = true
                    // With a packet id, the user is prompted for the package id and the lock is
                    // released so that id can be scanned. Without one, an on-hold AWB is reported
                    // as scanned but shown unselected, and any other AWB goes to markAwbAsPicked.
                    if (scanPackageId(barcode)) {
                        scanLocked = false
                    } else if (hasUnpickedStatus(barcode)) {
                        selectAwb(barcode, false)
                        markAwbAsScanned(barcode)
                    } else {
                        markAwbAsPicked(barcode)
                    }
                }

                matchesPackageId(barcode) -> {
                    scanLocked = true
                    // matchesPackageId has already proved equality, so processPackageId takes the
                    // path that picks currentAwb.
                    val done = processPackageId(barcode)
                    if (!done) {
                        scanLocked = false
                    }
                }

                isCancelledAwb(barcode) -> {
                    scanLocked = true
                    // The lock stays set until the UI calls unlockScan.
                    invalidBarcodeLive.postValue(true)
                }

                // handleAwbScan does its work inside the condition. It returns true for any seller
                // AWB of a loaded order.
                handleAwbScan(barcode) -> {}
                // This branch matches the packet id of a sub-order that is selected and still
                // carries a reject status.
                hasSelectedPacket(barcode) -> {
                    scanLocked = true
                    findAwbByPacketId(barcode)?.let {
                        selectAwb(it)
                        markAwbAsScanned(it)
                    }
                }

                else -> {
                    // Anything else posts an error and unlocks at once.
                    markInvalidScan(barcode)
                    scanLocked = false
                }
            }
        }
    }

    private fun isActiveAwb(awb: String): Boolean {
        return containsMatchingAwb(awb, activeAwbs)
    }

    /**
     * If no AWBs are active yet, the order's AWBs are activated without marking the scanned one.
     * For example, a first scan of X from order [X, Y] only activates X and Y, and a second scan
     * of X then takes the active branch. If AWBs are already active, the order AWB goes to
     * pendingAwbLive and the lock holds.
     */
    private fun handleAwbScan(awb: String): Boolean {
        val activeOrder = scannedOrders.find { findSellerOrder(it, awb) != null }
            ?: return false

        if (activeAwbs.isNotEmpty()) {
            pendingAwbLive.postValue(activeOrder.awbNumber)
            scanLocked = true
        } else {
            addOrderAwbs(activeOrder)
            scanLocked = false
        }

        return true
    }

    /**
     * The match is on the AWB's sub-order whose rejectStatusRev order status
     * EcomRevOrderData.isOnHoldStatus accepts. A null reject status is passed through unchanged.
     */
    private fun hasUnpickedStatus(awb: String): Boolean {
        scannedOrders.forEach { order ->
            findSellerOrder(order, awb)?.let { sellerOrder ->
                if (EcomRevOrderData.isOnHoldStatus(
                        sellerOrder.rejectStatusRev?.orderStatus
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun matchesPackageId(value: String) = packageId == value
    private fun isCancelledAwb(awb: String) = cancelledAwbs.contains(awb)

    /**
     * The packet id is compared ignoring case, and the sub-order must also be selected and satisfy
     * hasRejectStatus.
     */
    private fun hasSelectedPacket(packetId: String): Boolean {
        return scannedOrders.any { order ->
            order.sellerOrderDataList?.any {
                it.packetId.equals(
                    packetId,
                    ignoreCase = true
                ) && it.isSelected && it.rejectStatusRev.hasRejectStatus()
            } == true
        }
    }

    /**
     * The wording of the message depends on whether a package id is currently awaited.
     */
    private fun markInvalidScan(awb: String) {
        var message = "$awb : "
        message += if (packageId.isEmpty()) {
            getStringRes(R.string.invalid_awb_scanned)
        } else {
            getStringRes(R.string.invalid_package_id_scanned)
        }
        messageLive.postValue(SellerScanState(
            scannedAwbNumber = awb,
            message = message,
            orderData = null,
            success = false
        ))
        lastScanned = ""
    }

    /**
     * Returns the AWB of the first sub-order with this packet id, not the AWB of its parent order.
     */
    private fun findAwbByPacketId(packetId: String): String? {
        scannedOrders.forEach { order ->
            order.sellerOrderDataList?.find { it.packetId.equals(packetId, true) }?.let {
                return it.awbNumber
            }
        }
        return null
    }

    /**
     * Returns false when the matching sub-order has no packet id, so the caller carries on with
     * the on-hold or pick path.
     */
    private fun scanPackageId(awb: String): Boolean {
        scannedOrders.forEach { order ->
            findSellerOrder(order, awb)?.let {
                if (it.packetId.isNotNullOrEmpty()) {
                    packageId = it.packetId!!
                    packageIdLive.postValue(true)
                    currentAwb = awb
                    messageLive.postValue(SellerScanState(
                        scannedAwbNumber = awb,
                        message = getStringRes(R.string.scan_package_id),
                        orderData = null,
                        success = null
                    ))
                    return true
                }
            }
        }
        return false
    }

    /**
     * On a mismatch, packageId and currentAwb stay set, so scanning the right id still works
     * afterwards.
     */
    private suspend fun processPackageId(packageId: String): Boolean {
        return if (packageId != this.packageId) {
            messageLive.postValue(SellerScanState(
                scannedAwbNumber = null,
                message = "$packageId : ${getStringRes(R.string.invalid_package_id)}",
                orderData = null,
                success = false
            ))
            lastScanned = ""
            false
        } else {
            // currentAwb is consumed by markAwbAsPicked, which selects and reports it, before it
            // is reset. Resetting packageId stops matchesPackageId from matching again.
            packageIdLive.postValue(null)
            markAwbAsPicked(currentAwb)
            this.packageId = ""
            currentAwb = ""
            true
        }
    }

    /**
     * Confirms the awaited package without a scan by passing the stored id, which then takes the
     * same path as a matching scan.
     */
    fun acceptPackageId() {
        viewModelScope.launch(Dispatchers.IO) {
            processPackageId(packageId)
        }
    }

    /**
     * Looks up the sub-order for display, then reports success and holds the lock for one second.
     */
    private fun markAwbAsScanned(awb: String) {
        val message = "$awb : ${getStringRes(R.string.scanned_successfully)}"
        var orderData: EcomSellerOrderData? = null
        for (order in scannedOrders) {
            orderData = findSellerOrder(order, awb)
            if (orderData != null) break
        }
        messageLive.postValue(SellerScanState(
            scannedAwbNumber = awb,
            message = message,
            orderData = orderData,
            success = true
        ))
        largeShipmentLive.postValue(true)
        lastScanned = awb
        lockScanForASecond()
    }

    /**
     * Unlike markAwbAsScanned, this posts nothing to largeShipmentLive and starts no timed lock.
     */
    private fun markAlreadyScanned(awb: String) {
        val message = "$awb : ${getStringRes(R.string.already_scanned)}"
        var orderData: EcomSellerOrderData? = null
        for (order in scannedOrders) {
            orderData = findSellerOrder(order, awb)
            if (orderData != null) break
        }
        messageLive.postValue(SellerScanState(
            scannedAwbNumber = awb,
            message = message,
            orderData = orderData,
            success = true
        ))
        lastScanned = awb
    }

    /**
     * Stores a pending reject with code 68 on currentAwb, then ends the package id wait.
     */
    fun markPackageIdMismatch() {
        viewModelScope.launch(Dispatchers.IO) {
            markAwbAsMismatch(currentAwb)
            packageId = ""
            currentAwb = ""
            packageIdLive.postValue(null)
        }
    }

    /**
     * Same as markPackageIdMismatch, but the pending reject code is 69.
     */
    fun markPackageIdNotFound() {
        viewModelScope.launch(Dispatchers.IO) {
            markAwbAsNotFound(currentAwb)
            packageId = ""
            currentAwb = ""
            packageIdLive.postValue(null)
        }
    }

    /**
     * Reported with success false, and still posts to largeShipmentLive and starts the timed lock.
     */
    private fun markLargeShipment(awb: String) {
        val message = "$awb : ${getStringRes(R.string.marked_large_shipment)}"
        var orderData: EcomSellerOrderData? = null
        for (order in scannedOrders) {
            orderData = findSellerOrder(order, awb)
            if (orderData != null) break
        }
        messageLive.postValue(SellerScanState(
            scannedAwbNumber = awb,
            message = message,
            orderData = orderData,
            success = false
        ))
        largeShipmentLive.postValue(true)
        lockScanForASecond()
    }

    /**
     * Acts on the first sub-order matching lastScanned that is not already on hold. It marks it
     * selected, sets an on_hold reject with code 11, saves the whole order, shows it unselected,
     * and reports it. Only that first match is changed.
     */
    fun markLargeShipmentAndUpdateOrderData() {
        viewModelScope.launch(Dispatchers.IO) {
            for (order in scannedOrders) {
                order.sellerOrderDataList?.firstOrNull {
                    it.awbNumber.equals(lastScanned, true) &&
                            !EcomRevOrderData.isOnHoldStatus(it.rejectStatusRev?.orderStatus)
                }?.let {
                    it.isSelected = true
                    it.rejectStatusRev = EcomUnpickedData(it.awbNumber, "on_hold", 11)
                    RoomDb.getInstance().ecomOrderDao().updateOrders(arrayOf(order))
                    selectAwb(lastScanned, false)
                    markLargeShipment(lastScanned)
                    return@launch
                }
            }
        }
    }

    fun markLastOrderAsPicked() {
        viewModelScope.launch(Dispatchers.IO) {
            markAwbAsPicked(lastScanned)
        }
    }

    /**
     * Takes the first sub-order matching the AWB, ignoring case. If it is already selected, it is
     * reported as already scanned and the lock is released. Otherwise it is selected and reported
     * as scanned, which starts the timed lock. If no sub-order matches, nothing is saved or
     * posted.
     */
    private suspend fun markAwbAsPicked(awbNumber: String) {
        for (order in scannedOrders) {
            order.sellerOrderDataList?.find {
                it.awbNumber.equals(awbNumber, true)
            }?.let {
                if (it.isSelected) {
                    markAlreadyScanned(awbNumber)
                    scanLocked = false
                } else {
                    it.isSelected = true
                    selectedLive.postValue(true)
                    markAwbAsScanned(awbNumber)
                }
                // Clearing the reject status makes a previously on-hold or pending sub-order count
                // as picked.
                it.rejectStatusRev = null
                RoomDb.getInstance().ecomOrderDao().updateOrders(arrayOf(order))
                selectAwb(awbNumber)
                return
            }
        }
    }

    /**
     * Only an unselected sub-order is changed. The bulk list is reposted as it is, without
     * changing which item is highlighted.
     */
    private suspend fun markAwbAsMismatch(awbNumber: String) {
        scannedOrders.forEach { order ->
            order.sellerOrderDataList?.find {
                it.awbNumber.equals(awbNumber, true) && !it.isSelected
            }?.let {
                val rejectData = EcomUnpickedData(it.awbNumber, "pending", 68)
                it.isSelected = true
                it.rejectStatusRev = rejectData
                RoomDb.getInstance().ecomOrderDao().updateOrders(arrayOf(order))
                bulkItemsLive.postValue(bulkItems)
                return
            }
        }
    }

    private suspend fun markAwbAsNotFound(awbNumber: String) {
        scannedOrders.forEach { order ->
            order.sellerOrderDataList?.find {
                it.awbNumber.equals(awbNumber, true) && !it.isSelected
            }?.let {
                val rejectData = EcomUnpickedData(it.awbNumber, "pending", 69)
                it.rejectStatusRev = rejectData
                it.isSelected = true
                RoomDb.getInstance().ecomOrderDao().updateOrders(arrayOf(order))
                bulkItemsLive.postValue(bulkItems)
                return
            }
        }
    }

    /**
     * The parameter shadows the field currentAwb. The first order containing the AWB gets its item
     * added or refreshed and highlighted. Every other item has its message cleared and selected
     * set to null. The list is posted even when no order matches.
     */
    private fun selectAwb(currentAwb: String, isSelected: Boolean = true) {
        for (order in scannedOrders) {
            if (findSellerOrder(order, currentAwb) != null) {
                val existing = bulkItems.find { item ->
                    item.order.awbNumber == order.awbNumber
                }
                if (existing != null) {
                    existing.updateOrder(order)
                } else {
                    bulkItems.add(SellerPickupItem(order, currentAwb, isSelected))
                }
                bulkItems.forEach { item ->
                    if (item.order.awbNumber == order.awbNumber) {
                        item.message = currentAwb
                        item.selected = isSelected
                    } else {
                        item.message = ""
                        item.selected = null
                    }
                }
                break
            }
        }
        bulkItemsLive.postValue(bulkItems)
    }

    private fun updateBulkSelection(currentAwb: String?) {
        scannedOrders.forEach { order ->
            if (currentAwb != null) {
                // isActiveAwb ignores case, so any sub-AWB made active by getOrderFromDb brings
                // its whole order into the list.
                if (order.sellerOrderDataList?.any { isActiveAwb(it.awbNumber) } == true) {
                    addBulkItem(order)
                }
            } else {
                order.sellerOrderDataList?.count { it.isSelected }?.let {
                    if (it > 0) {
                        addBulkItem(order)
                    }
                }
            }
        }

        // The list is posted only when it has at least one item.
        if (bulkItems.isNotEmpty()) {
            bulkItemsLive.postValue(bulkItems)
        }
    }

    private fun addBulkItem(order: EcomRevOrderData) {
        val existing = bulkItems.find { item ->
            item.order.awbNumber == order.awbNumber
        }
        if (existing != null) {
            existing.updateOrder(order)
        } else {
            bulkItems.add(SellerPickupItem(order, "", null))
        }
    }

    fun unlockScan() {
        scanLocked = false
    }

    /**
     * The unlock after 1000 ms runs no matter what else happened, so a lock set by another branch
     * during that second is also released.
     */
    private fun lockScanForASecond() {
        viewModelScope.launch(Dispatchers.IO) {
            scanLocked = true
            delay(1000)
            scanLocked = false
        }
    }

    /**
     * Runs on the caller's thread. It activates the AWBs of the first order containing awb and
     * unlocks scanning. The analytics map has keys seller_0, seller_1 and so on, with each bulk
     * item's customer name, or empty if none.
     */
    fun submitBulkScan(awb: String) {
        for (order in scannedOrders) {
            if (findSellerOrder(order, awb) != null) {
                addOrderAwbs(order)
                break
            }
        }

        val bulkMap = HashMap<String, String>()
        for ((i, item) in bulkItemsLive.value.orEmpty().withIndex()) {
            bulkMap["seller_$i"] = item.order.customerDetails?.customerName.orEmpty()
        }
        Analytics.trackEvent("SELLER_PICKUP_BULK_SCAN", bulkMap)
        scanLocked = false
    }

    /**
     * Sub-order AWBs are split by isCancelled. Adding the same order again appends duplicates.
     */
    private fun addOrderAwbs(data: EcomRevOrderData) {
        data.sellerOrderDataList?.forEach {
            if (!it.isCancelled) {
                activeAwbs.add(it.awbNumber)
            } else {
                cancelledAwbs.add(it.awbNumber)
            }
        }
    }

    // An order is rejected if any of its seller AWBs is already in a listed order
    private fun canAddOrder(data: EcomRevOrderData): Boolean {
        // This comparison is case-sensitive, unlike findSellerOrder. Example: once [X, Y] is kept,
        // a later order [Y, Z] is refused because Y matches.
        data.sellerOrderDataList?.forEach { sellerOrder ->
            for (added in scannedOrders) {
                if (added.sellerOrderDataList?.any { addedOrder ->
                        addedOrder.awbNumber == sellerOrder.awbNumber
                    } == true) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Matches ignoring case.
     */
    private fun containsMatchingAwb(awb: String, list: ArrayList<String>) =
        list.any {
            it.equals(awb, true)
        }

    /**
     * Returns the first sub-order whose AWB matches ignoring case, or null when the order has no
     * sub-order list.
     */
    private fun findSellerOrder(order: EcomRevOrderData, awb: String) =
        order.sellerOrderDataList?.find { it.awbNumber.equals(awb, true) }

    /**
     * Logs only non-cancelled sub-AWBs. AWBs of the order matching currentAwb go at warning level
     * and all others at debug level.
     */
    private fun logOrderAwbs(currentAwb: String?) {
        Log.i("AAA", "-----------")
        scannedOrders.forEach { order ->
            order.sellerOrderDataList?.forEach {
                if (!it.isCancelled) {
                    if (order.awbNumber == currentAwb) {
                        Log.w("AAA", it.awbNumber.toString())
                    } else {
                        Log.d("AAA", it.awbNumber.toString())
                    }
                }
            }
        }
        Log.i("AAA", "-----------")
    }
}
