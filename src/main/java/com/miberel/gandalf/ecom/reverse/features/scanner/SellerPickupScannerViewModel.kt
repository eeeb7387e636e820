/*
 * Drives a seller reverse-pickup scanning screen: each scanned barcode is matched against reverse
 * orders loaded from the local Room database, and the outcome is pushed to the UI through
 * LiveData. processBarcode is the entry point; it drops input while isProcessing is set, then
 * tries, in order, a non-cancelled seller AWB, the pending packet id, a cancelled AWB, an AWB of a
 * loaded order, a packet id of a selected shipment, and finally a backend lookup. getOrderFromDb
 * must run first, since it fills orders and the AWB lists that the early steps read. Picks, holds
 * and packet-id outcomes change the seller order, hand the order to reportingDao.W, and rebuild
 * selectedOrderItems, which is posted as orderListLiveData. Coroutines here run on
 * Dispatchers.Main and switch to IO only for DAO calls.
 */
package com.miberel.gandalf.ecom.reverse.features.scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Cg.SellerPickupScanResult
import com.microsoft.clarity.Cg.ScannedReverseOrder
import com.microsoft.clarity.Em.n
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.common.EcomRevOrdersResData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomUnpickedData
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.addIfAbsent
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNull
import `in`.miberel.gandalf.utils.extensions.notContains
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SellerPickupScannerViewModel: ViewModel() {

    /**
     * Scan lock read by processBarcode: while true, barcodes are dropped, not queued. Each branch
     * sets it, and it is cleared by unlockProcessing, confirmBulkScan, the timer in
     * lockScanForASecond, or the early-return paths of the handlers.
     */
    private var isProcessing = false
    val scanErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * True while checkAndAssignFromBackend waits on the network; set back to false on each of its
     * exits after the call.
     */
    val backendCheckLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Reverse orders loaded from reportingDao.a(); filtered so that no seller AWB (exact match)
     * appears in two entries, see isAwbUnassigned.
     */
    private val orders = ArrayList<EcomRevOrderData>()
    /**
     * Items for the list; the same instance is posted to orderListLiveData each time, so observers
     * hold a reference that later in-place changes reach.
     */
    val selectedOrderItems = ArrayList<ScannedReverseOrder>()
    /**
     * This list and cancelledAwbs are filled by collectAwbsFromOrder, split by isCancelled;
     * nothing in this class removes entries, so AWBs from earlier loads stay in both.
     */
    private val nonCancelledAwbs = ArrayList<String>()
    private val cancelledAwbs = ArrayList<String>()
    // AWBs that backend rejected with HTTP 400 — skip future backend calls for these
    private val failedAwbs = ArrayList<String>()
    /**
     * Read only by mockScan, to choose which order to simulate first.
     */
    var currentAwb: String? = null

    // Packet Id
    private var scannedAwb = ""
    /**
     * Armed by matchPacketIdAwb together with scannedAwb. A barcode exactly equal to it is handled
     * as the packet-id confirmation; reset to "" after accept, not-found or mismatch.
     */
    var packetId = ""
    /**
     * AWB of the last picked or already-picked result; reset by showPackageIdNotFound and by a
     * rejected packet id. markLastOrderAsPicked and markLargeShipmentAndUpdateOrderData act on it.
     */
    var lastMatchedAwb = ""
        private set

    // Last AWB that was successfully pulled from backend by checkAndAssignFromBackend()
    var lastAssignedBarcode = ""

    val orderListLiveData: MutableLiveData<ArrayList<ScannedReverseOrder>> = MutableLiveData()
    val pickedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val awbLiveData: MutableLiveData<String> = MutableLiveData()
    val bulkScanLiveData = MutableLiveData<Boolean>()
    /**
     * True when a packet id is awaited, null once that check ends through accept, not-found or
     * mismatch.
     */
    val packetIdLiveData = MutableLiveData<Boolean?>()
    val pickedStatusLiveData = MutableLiveData<Boolean>()
    val messageLiveData: MutableLiveData<SellerPickupScanResult> = MutableLiveData()

    /**
     * Runs in its own coroutine, so the caller returns at once with the lock set; after 1000 ms it
     * clears isProcessing whatever other code has set in between.
     */
    private fun lockScanForASecond() {
        // Lock processBarcode for one second
        viewModelScope.launch(Dispatchers.Main) {
            isProcessing = true
            delay(1000)
            isProcessing = false
        }
    }

    /**
     * Reports a rescan of an already selected AWB; the attached seller order is looked up
     * case-insensitively across all orders, first match wins. It leaves the lock to the caller.
     */
    private fun showAlreadyPicked(awb: String) {
        val message = "$awb : ${getStringRes(n.m0)}"
        val sellerOrderData = orders.firstNotNullOfOrNull { findSellerOrder(it, awb) }
        messageLiveData.value = SellerPickupScanResult(awb, message, true, sellerOrderData)
        lastMatchedAwb = awb
    }

    /**
     * Reached when a barcode matches nothing locally and the backend gives nothing; the message
     * resource depends on whether a packet id is currently pending, and lastMatchedAwb is reset.
     */
    private fun showPackageIdNotFound(awb: String) {
        val message = buildString {
            append(awb)
            append(" : ")
            if (packetId.isEmpty()) {
                append(getStringRes(n.D6))
            } else {
                append(getStringRes(n.L6))
            }
        }
        messageLiveData.value = SellerPickupScanResult(awb, message, false, null)
        lastMatchedAwb = ""
    }

    /**
     * Only called from markLargeShipmentAndUpdateOrderData; unlike markAwbPicked it leaves
     * lastMatchedAwb unchanged, but it still raises pickedStatusLiveData and holds the lock for a
     * second.
     */
    private fun showDuplicateScan(awb: String) {
        val message = "$awb : ${getStringRes(n.i8)}"
        val sellerOrderData = orders.firstNotNullOfOrNull { findSellerOrder(it, awb) }
        messageLiveData.value = SellerPickupScanResult(awb, message, false, sellerOrderData)
        pickedStatusLiveData.value = true
        lockScanForASecond()
    }

    /**
     * Shared result path for fresh picks, on-hold rescans and packet-id rescans; it records the
     * AWB in lastMatchedAwb and relies on lockScanForASecond to reopen scanning.
     */
    private fun markAwbPicked(awb: String) {
        val message = "$awb : ${getStringRes(n.Rg)}"
        val sellerOrderData = orders.firstNotNullOfOrNull { findSellerOrder(it, awb) }
        messageLiveData.value = SellerPickupScanResult(awb, message, true, sellerOrderData)
        pickedStatusLiveData.value = true
        lastMatchedAwb = awb
        lockScanForASecond()
    }

    /**
     * Rebuilds selectedOrderItems on a copy, using only the first order that holds awbNumber, then
     * swaps it in with clear/addAll. Items whose c() has that order's primary AWB carry awbNumber
     * and isSelected; all others are recreated with an empty AWB and a null flag. With no matching
     * order the list is unchanged but still posted; an exception is sent to Crashlytics and skips
     * the post.
     */
    private fun updateSelectedAwb(awbNumber: String, isSelected: Boolean = true) {
        try {
            val selectedOrderItemBeforeUpdate = selectedOrderItems.toMutableList()

            for (orderData in orders.toMutableList()) {
                if (findSellerOrder(orderData, awbNumber) != null) {

                    // Pass orderData to the existing item's e(), or append a new item when this
                    // order is not listed yet.
                    selectedOrderItemBeforeUpdate.firstOrNull {
                        it.c().awbNumber == orderData.awbNumber
                    }?.apply {
                        e(orderData)
                    } ?: run {
                        selectedOrderItemBeforeUpdate.add(
                            ScannedReverseOrder(orderData, awbNumber, isSelected)
                        )
                    }

                    // Example: items for orders P1 and P2, scanning S2 of P2 with isSelected true
                    // gives [P1 with "" and null, P2 with S2 and true].
                    val newSelectedOrderItemList = mutableListOf<ScannedReverseOrder>()
                    selectedOrderItemBeforeUpdate.forEach { selectedOrderItem ->
                        if (selectedOrderItem.c().awbNumber == orderData.awbNumber) {
                            newSelectedOrderItemList.add(
                                ScannedReverseOrder(selectedOrderItem.c(), awbNumber, isSelected)
                            )
                        } else {
                            newSelectedOrderItemList.add(
                                ScannedReverseOrder(selectedOrderItem.c(), "", null)
                            )
                        }
                    }
                    selectedOrderItems.clear()
                    selectedOrderItems.addAll(newSelectedOrderItemList)

                    break
                }
            }
            orderListLiveData.value = selectedOrderItems
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only when NetworkBuildFlags.b() returns true: logs each order's primary AWB and its
     * non-cancelled seller AWBs under tag AAA, at warn level for the order whose primary AWB
     * equals awb; with null, every line is at debug level.
     */
    private fun logOrderDebug(awb: String?) {
        if (com.microsoft.clarity.Xg.NetworkBuildFlags.b()) {
            LogInstrumentation.i("AAA", "-----------")
            for (order in orders) {
                LogInstrumentation.d("AAA", ("----> " + order.awbNumber))
                order.sellerOrderDataList?.forEach {
                    if (!it.isCancelled) {
                        if (order.awbNumber == awb) {
                            LogInstrumentation.w("AAA", it.awbNumber.toString())
                        } else {
                            LogInstrumentation.d("AAA", it.awbNumber.toString())
                        }
                    }
                }
            }
            LogInstrumentation.i("AAA", "-----------")
        }
    }

    /**
     * Step 4 of processBarcode: true when any loaded order holds awb as a seller AWB, ignoring
     * case. If AWBs are already collected it posts that order's primary AWB to awbLiveData and
     * leaves isProcessing set; otherwise it collects that order's AWBs and reopens scanning, so
     * the next scan of a non-cancelled one takes step 1.
     */
    private fun isOrderPresent(awb: String): Boolean {
        val screenState = orders.toMutableList().firstOrNull { orderData ->
            findSellerOrder(orderData, awb) != null
        } ?: return false

        val isAwbPresent = nonCancelledAwbs.isNotEmpty()

        if (isAwbPresent) {
            awbLiveData.value = screenState.awbNumber
        } else {
            collectAwbsFromOrder(screenState)
        }

        isProcessing = isAwbPresent
        return true
    }

    private fun findSellerOrder(
        orderData: EcomRevOrderData,
        awb: String
    ): EcomSellerOrderData? {
        return orderData.sellerOrderDataList?.firstOrNull { it.awbNumber.equals(awb, true) }
    }

    /**
     * A null str matches no element, since String.equals with a null argument returns false.
     */
    private fun containsIgnoreCase(str: String?, list: ArrayList<String>): Boolean {
        try {
            return list.any { it.equals(str, true) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return false
    }

    /**
     * True when, in a snapshot of orders, a seller order matching awb has a reject status that
     * EcomRevOrderData.isOnHold accepts.
     */
    private fun isOrderRejected(awb: String): Boolean {
        orders.toList().forEach { orderData ->
            val sellerOrderData = findSellerOrder(orderData, awb) ?: return@forEach
            if (EcomRevOrderData.isOnHold(sellerOrderData.rejectStatusRev?.orderStatus)) {
                return true
            }
        }
        return false
    }

    /**
     * Step 1 of processBarcode. An AWB with a packet id stops here to wait for the packet id,
     * before any picked check, so each rescan of it prompts again. An on-hold AWB is reported as
     * picked but listed unselected, and its stored status is not touched; any other goes through
     * markPickedAndUpdateOrderData.
     */
    private suspend fun handleScannedAwb(awbNumber: String) {

        if (matchPacketIdAwb(awbNumber)) {
            isProcessing = false; return
        }

        if (isOrderRejected(awbNumber)) {
            updateSelectedAwb(awbNumber, false)
            markAwbPicked(awbNumber)
        } else {
            markPickedAndUpdateOrderData(awbNumber)
        }

    }

    /**
     * The first seller order across all orders that matches the AWB and has a non-null packetId
     * wins. It arms the packet-id check by storing packetId and scannedAwb, then signals
     * packetIdLiveData and a prompt message with null third and fourth arguments.
     */
    private fun matchPacketIdAwb(awbNumber: String): Boolean {

        orders.forEach { orderData ->
            val sellerOrderData = findSellerOrder(orderData, awbNumber) ?: return@forEach
            if (sellerOrderData.packetId.isNotNull()) {
                packetId = sellerOrderData.packetId!!
                packetIdLiveData.value = true
                scannedAwb = awbNumber
                messageLiveData.value = SellerPickupScanResult(
                    awbNumber,
                    getStringRes(n.Kg),
                    null,
                    null
                )
                return true
            }
        }
        return false
    }

    /**
     * Resets orders and selectedOrderItems and reloads them from reportingDao.a() on IO. Orders
     * with no seller orders are skipped, and an order is kept only if none of its seller AWBs is
     * already held, so on overlap the earlier row wins. The AWBs of the order whose primary AWB
     * equals awbNumber are collected even when that order itself was skipped.
     */
    fun getOrderFromDb(awbNumber: String?) {
        viewModelScope.launch(Dispatchers.Main) {

            selectedOrderItems.clear()
            orders.clear()

            withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.a() }?.forEach { order ->
                if (!order.sellerOrderDataList.isNullOrEmpty()) {
                    if (!orders.contains(order) && isAwbUnassigned(order)) {
                        orders.add(order)
                    }

                    if (order.awbNumber == awbNumber) {
                        collectAwbsFromOrder(order)
                    }
                }
            }

            if (com.microsoft.clarity.Xg.NetworkBuildFlags.b()) logOrderDebug(awbNumber)

            refreshSelectedOrders(awbNumber)
        }
    }

    /**
     * Backend fallback for AWBs that are not found in the local DB.
     * Only SF-prefixed AWBs that the backend has not already rejected are sent.
     * Returns true when the backend returned orders and they were stored.
     */
    private suspend fun checkAndAssignFromBackend(awb: String): Boolean {
        // Locked for the whole call, including the network wait; each return path below clears it.
        isProcessing = true
        lastAssignedBarcode = ""

        if (!isSfPrefixed(awb) || !notContains(failedAwbs, awb)) {
            isProcessing = false
            return false
        }

        backendCheckLiveData.value = true
        val result = enqueueRoutine {
            com.microsoft.clarity.Tm.b.a.r().sellerPickMoreAsync(
                com.microsoft.clarity.ti.RiderPreferences.B().w0(),
                com.microsoft.clarity.pf.SellerPickMoreRequest(awb)
            )
        }

        // Only HTTP 400 adds the AWB to failedAwbs; other errors return false and the same AWB is
        // sent again on its next scan.
        if (result is Result.Error) {
            backendCheckLiveData.value = false
            if (result.errorCode == 400)
                failedAwbs.add(awb)
            isProcessing = false
            return false
        }

        // Any result that is not an Error is cast to Success carrying EcomRevOrdersResData.
        val orderResData = (result as Result.Success).data as EcomRevOrdersResData
        val backendData = orderResData.data

        if (backendData.isNullOrEmpty()) {
            backendCheckLiveData.value = false
            isProcessing = false
            return false
        }

        // Store each received order, then reload the in-memory list from the local DB
        backendData.forEach { order ->
            val updatedOrder = replaceExistingPrimaryAwbOrdersData(order)
            // The seller AWBs are collected after this call so that scans of them take step 1 of
            // processBarcode.
            EcomUtils.updateNewRevOrderWithOldData(updatedOrder)
            collectAwbsFromOrder(order)
        }

        // Refresh in-memory lists
        updateOrderListFromDb()
        // Set only after a successful reload; it was cleared at the start, so a failed lookup
        // leaves it empty.
        lastAssignedBarcode = awb

        logOrderDebug(null)

        backendCheckLiveData.value = false
        isProcessing = false

        return true
    }

    /**
     * Same load and overlap filter as getOrderFromDb, but selectedOrderItems, the AWB lists and
     * the posted list stay as they are.
     */
    private suspend fun updateOrderListFromDb() {
        orders.clear()
        withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.a() }?.forEach { order ->
            if (!order.sellerOrderDataList.isNullOrEmpty()) {
                if (!orders.contains(order) && isAwbUnassigned(order)) {
                    orders.add(order)
                }
            }
        }
    }

    /**
     * Fills the lookup lists that processBarcode steps 1 and 3 read; the try around each seller
     * order makes a failure skip only that entry.
     */
    private fun collectAwbsFromOrder(orderData: EcomRevOrderData) {
        orderData.sellerOrderDataList?.forEach { sellerOrder ->
            try {
                if (!sellerOrder.isCancelled) {
                    nonCancelledAwbs.addIfAbsent(sellerOrder.awbNumber)
                } else {
                    cancelledAwbs.addIfAbsent(sellerOrder.awbNumber)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * With awb null, lists orders that have at least one selected seller order; otherwise lists
     * orders whose primary AWB is in nonCancelledAwbs, ignoring case. Posting only a non-empty
     * list leaves observers with the previous value on an empty result.
     */
    private fun refreshSelectedOrders(awb: String?) {
        orders.forEach { order ->
            if (awb == null) {
                val selectedCount = order.sellerOrderDataList?.count { it.isSelected } ?: 0
                if (selectedCount > 0) addToSelectedOrders(order)
            } else if (isNonCancelledAwb(order.awbNumber)) {
                addToSelectedOrders(order)
            }
        }
        if (selectedOrderItems.isNotEmpty()) {
            orderListLiveData.value = selectedOrderItems
        }
    }

    /**
     * Completes step 3 of processBarcode: collects the AWBs of the first order holding awb so its
     * non-cancelled AWBs take step 1 from now on, logs one analytics event for the listed items,
     * and reopens scanning.
     */
    fun confirmBulkScan(awb: String) {
        for (order in orders) {
            if (findSellerOrder(order, awb) != null) {
                collectAwbsFromOrder(order)
                break
            }
        }
        // One event entry per listed seller order, keyed by its position
        val eventData = HashMap<String, String>()
        orderListLiveData.value?.forEachIndexed { index, item ->
            eventData["seller_$index"] = item.c().customerDetails?.customerName ?: ""
        }
        analytics.Analytics.logEvent("SELLER_PICKUP_BULK_SCAN", eventData)
        isProcessing = false
    }

    /**
     * Keyed by primary AWB: an existing item gets orderData through e(), otherwise a new item with
     * an empty AWB and null flag is appended, so repeated refreshes add no second item for the
     * same order.
     */
    private fun addToSelectedOrders(orderData: EcomRevOrderData) {
        val existing = selectedOrderItems.firstOrNull { it.c().awbNumber == orderData.awbNumber }
        if (existing != null) {
            existing.e(orderData)
        } else {
            selectedOrderItems.add(ScannedReverseOrder(orderData, "", null))
        }
    }

    /**
     * Passes packetId itself, so the equality check in processPackageId holds and the pending
     * shipment is picked.
     */
    fun acceptPackageId() { viewModelScope.launch(Dispatchers.Main) { processPackageId(packetId) } }

    /**
     * Compares exactly, case included. A mismatch reports the entered value without an AWB and
     * returns false, so processBarcode reopens scanning, while the pending packet id stays armed.
     */
    private suspend fun processPackageId(enteredPacketId: String): Boolean {

        return if (enteredPacketId == packetId) {
            packetIdLiveData.value = null
            // It selects the shipment and reports it picked, or already picked.
            markPickedAndUpdateOrderData(scannedAwb)
            // Cleared last because the call above reads scannedAwb.
            packetId = ""
            scannedAwb = ""
            true
        } else {
            val message = "$enteredPacketId : ${getStringRes(n.K6)}"
            messageLiveData.value = SellerPickupScanResult(null, message, false, null)
            lastMatchedAwb = ""
            false
        }
    }

    /**
     * Case-sensitive, unlike the packet id lookups in hasSelectedPacketId and findAwbByPacketId.
     */
    private fun isPacketIdSelected(str: String) = packetId == str

    /**
     * Case-insensitive packetId match, limited to seller orders already selected and carrying no
     * reject status.
     */
    private fun hasSelectedPacketId(packetId: String): Boolean {
        orders.forEach { order ->
            val data = order.sellerOrderDataList ?: return@forEach
            if (data.any { it.packetId.equals(packetId, true) && it.isSelected && it.rejectStatusRev.isNull() }) {
                return true
            }
        }
        return false
    }

    /**
     * Acts only on the first unselected seller order with this AWB across all orders: it is
     * selected with a "pending" status and code 68, its order goes to reportingDao.W on IO, and
     * the list is reposted without being rebuilt. An already selected AWB changes nothing.
     */
    private suspend fun markMismatchAndUpdateOrderData(awb: String) {
        orders.forEach { order ->
            val data = order.sellerOrderDataList ?: return@forEach
            val sellerOrder = data.firstOrNull { it.awbNumber.equals(awb, true) && !it.isSelected }
            if (sellerOrder != null) {
                val rejectStatus = EcomUnpickedData(
                    sellerOrder.awbNumber,
                    "pending",
                    68
                )
                sellerOrder.isSelected = true
                sellerOrder.rejectStatusRev = rejectStatus
                withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.W(order) }
                orderListLiveData.value = selectedOrderItems
                return
            }
        }
    }

    /**
     * Same steps as markMismatchAndUpdateOrderData, except that code 69 is stored in the reject
     * status.
     */
    private suspend fun markNotFoundAndUpdateOrderData(awb: String) {
        orders.forEach { order ->
            val data = order.sellerOrderDataList ?: return@forEach
            val sellerOrder = data.firstOrNull { it.awbNumber.equals(awb, true) && !it.isSelected }
            if (sellerOrder != null) {
                val rejectStatus = EcomUnpickedData(
                    sellerOrder.awbNumber,
                    "pending",
                    69
                )
                sellerOrder.rejectStatusRev = rejectStatus
                sellerOrder.isSelected = true
                withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.W(order) }
                orderListLiveData.value = selectedOrderItems
                return
            }
        }
    }

    /**
     * Uses the first order holding awb, ignoring case; with none it only unlocks. A rescan of a
     * selected AWB reports already picked and unlocks at once; a first scan selects it, raises
     * pickedLiveData and locks for a second. Either way the reject status is cleared, the order
     * goes to reportingDao.W on IO, and updateSelectedAwb lists this AWB as selected.
     */
    private suspend fun markPickedAndUpdateOrderData(awb: String) {
        val orderData = orders.firstOrNull { order ->
            order.sellerOrderDataList?.any { it.awbNumber.equals(awb, true) } == true
        } ?: run { isProcessing = false; return }
        val sellerOrder = orderData.sellerOrderDataList?.firstOrNull { it.awbNumber.equals(awb, true) } ?: return

        if (sellerOrder.isSelected) {
            showAlreadyPicked(awb)
            isProcessing = false
        } else {
            sellerOrder.isSelected = true
            pickedLiveData.value = true
            markAwbPicked(awb)
        }

        sellerOrder.rejectStatusRev = null
        withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.W(orderData) }
        updateSelectedAwb(awb)
    }

    /**
     * Runs the normal pick path on lastMatchedAwb, so it also clears any reject status that AWB
     * carries.
     */
    fun markLastOrderAsPicked() {
        viewModelScope.launch(Dispatchers.Main) {
            markPickedAndUpdateOrderData(lastMatchedAwb)
        }
    }

    /**
     * Ends the pending packet-id check: scannedAwb is marked first because the call reads it, then
     * the packet fields are reset and the prompt is hidden.
     */
    fun markPackageIdNotFound() {
        viewModelScope.launch(Dispatchers.Main) {
            markNotFoundAndUpdateOrderData(scannedAwb)
            packetId = ""
            scannedAwb = ""
            packetIdLiveData.value = null
        }
    }

    /**
     * Same order of steps as markPackageIdNotFound, storing the mismatch status instead.
     */
    fun markPackageIdMismatch() {
        viewModelScope.launch(Dispatchers.Main) {
            markMismatchAndUpdateOrderData(scannedAwb)
            packetId = ""
            scannedAwb = ""
            packetIdLiveData.value = null
        }
    }

    /**
     * Acts on lastMatchedAwb: the first of its seller orders that is not on hold is selected,
     * given an "on_hold" status with code 11, handed to reportingDao.W, listed unselected and
     * reported through showDuplicateScan. If no such seller order exists, nothing happens.
     */
    fun markLargeShipmentAndUpdateOrderData() {

        viewModelScope.launch(Dispatchers.Main) {

            val orderData = orders.firstOrNull { order ->
                order.sellerOrderDataList?.any { isUnheldMatch(it) } ?: false
            } ?: return@launch

            val sellerOrder = orderData.sellerOrderDataList
                ?.firstOrNull { isUnheldMatch(it) } ?: return@launch

            sellerOrder.isSelected = true
            sellerOrder.rejectStatusRev =
                EcomUnpickedData(sellerOrder.awbNumber, "on_hold", 11)
            withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.W(orderData) }
            updateSelectedAwb(lastMatchedAwb, false)
            showDuplicateScan(lastMatchedAwb)
        }

    }

    private fun isUnheldMatch(data: EcomSellerOrderData): Boolean {
        return data.awbNumber.equals(lastMatchedAwb, true)
                && !EcomRevOrderData.isOnHold(data.rejectStatusRev?.orderStatus)
    }

    /**
     * Clears the lock that step 3 and the awbLiveData path of step 4 leave set; confirmBulkScan
     * does the same.
     */
    fun unlockProcessing() {
        isProcessing = false
    }

    fun processBarcode(barcode: String) {

        // A barcode arriving while locked is lost, not retried.
        if (isProcessing) return  // lock

        viewModelScope.launch(Dispatchers.Main) {

            // 1. Non-cancelled AWB of an already loaded order
            if (isNonCancelledAwb(barcode)) {
                isProcessing = true
                handleScannedAwb(barcode)
                return@launch
            }

            // 2. Packet ID entered manually — validate and process (no backend needed)
            if (isPacketIdSelected(barcode)) {
                isProcessing = true
                val isIdAccepted = processPackageId(barcode)
                // A wrong packet id reopens scanning at once; a correct one leaves the lock to
                // markPickedAndUpdateOrderData.
                if (!isIdAccepted) unlockProcessing()
                return@launch
            }

            // 3. Cancelled AWB — show bulk scan panel
            if (isCancelledAwb(barcode)) {
                isProcessing = true
                // The lock stays set until confirmBulkScan or unlockProcessing clears it.
                bulkScanLiveData.value = true
                return@launch
            }

            // 4. Not in any loaded order — try packet id, then backend fallback
            if (!isOrderPresent(barcode)) {
                // Reached only when isOrderPresent returned false; when it returns true it has
                // already handled the scan and the lock.
                if (hasSelectedPacketId(barcode)) {
                    // A packet id of an already selected seller order without a reject status
                    // counts as a rescan of that order. markAwbPicked's one-second lock reopens
                    // scanning.
                    isProcessing = true
                    val awb = findAwbByPacketId(barcode)
                    if (awb != null) {
                        updateSelectedAwb(awb)
                        markAwbPicked(awb)
                    }
                    return@launch
                }
                // A non-SF barcode, an AWB in failedAwbs, an error or an empty backend result all
                // fall through to the not-found message.
                val foundOnBackend = checkAndAssignFromBackend(barcode)
                if (foundOnBackend) {
                    isProcessing = false   // re-open for next scan immediately
                } else {
                    showPackageIdNotFound(barcode)
                }
                return@launch
            }

        }

    }

    /**
     * Case-insensitive match; the first order in list order wins.
     */
    private fun findAwbByPacketId(packetId: String): String? {
        orders.forEach { order ->
            order.sellerOrderDataList?.firstOrNull { it.packetId.equals(packetId, true) }?.let {
                return it.awbNumber
            }
        }
        return null
    }

    /**
     * Feeds one barcode through processBarcode: the first unselected seller AWB of the order whose
     * primary AWB equals currentAwb, or else the first unselected seller AWB in list order. If the
     * lock is set, that barcode is dropped like any other.
     */
    fun mockScan() {
        orders.firstOrNull { it.awbNumber == currentAwb }?.let { order ->
            order.sellerOrderDataList?.firstOrNull { !it.isSelected }?.let { sellerOrder ->
                Timber.d("Mock Scan: ${order.awbNumber}")
                processBarcode(sellerOrder.awbNumber)
                return
            }
        }

        orders.forEach { order ->
            Timber.d("Mock: ${order.awbNumber}")
            order.sellerOrderDataList?.firstOrNull { !it.isSelected }?.let { sellerOrder ->
                Timber.d("Mock Scan: ${order.awbNumber}")
                processBarcode(sellerOrder.awbNumber)
                return
            }
        }
    }

    /**
     * Builds an 8-character id from 62 letters and digits and scans it, so it goes through the
     * same steps as any other barcode.
     */
    fun generateRandomPacketId() {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val packetId = (1..8).map { chars.random() }.joinToString("")
        processBarcode(packetId)
    }

    /**
     * Mutates and returns the same object: for the first awbList entry for which reportingDao.m
     * returns non-null, the order takes that result's primary AWB. Example: awbList [A, B], where
     * only B gives a result with primary P, sets awbNumber to P.
     */
    private suspend fun replaceExistingPrimaryAwbOrdersData(order: EcomRevOrderData): EcomRevOrderData {
        val updatedOrder = order
        for (awb in order.awbList.orEmpty()) {
            val existingOrder = withContext(Dispatchers.IO) { RoomDb.getInstance().reportingDao.m(awb) } ?: continue
            updatedOrder.awbNumber = existingOrder.awbNumber
            break
        }
        return updatedOrder
    }

    /**
     * True when no seller AWB of order equals, case included, a seller AWB already in orders; a
     * null seller list counts as unassigned. Each pass compares against a copy of orders.
     */
    private fun isAwbUnassigned(order: EcomRevOrderData): Boolean {
        val currentOrderAwbs = order.sellerOrderDataList ?: return true
        for (sellerOrder in currentOrderAwbs) {
            orders.toMutableList().forEach { existing ->
                if (existing.sellerOrderDataList?.any { it.awbNumber == sellerOrder.awbNumber } == true) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Example: "SF12" and "sf12" pass, while "S" fails on length before substring is called.
     */
    private fun isSfPrefixed(awb: String): Boolean =
        awb.length >= 2 && awb.substring(0, 2).equals("SF", true)

    /**
     * Exact match, unlike isNonCancelledAwb, which ignores case.
     */
    private fun isCancelledAwb(awb: String) =
        cancelledAwbs.contains(awb)

    private fun isNonCancelledAwb(awb: String?) =
        containsIgnoreCase(awb, nonCancelledAwbs)
}
