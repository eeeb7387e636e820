/*
 * Drives a seller delivery scanning screen: it matches scanned seller AWBs against forward orders
 * loaded from Room, marks them delivered or undelivered, and sends the results to a server in
 * batches. Orders flow from getLatestDataFromDb into forwardOrders. From there they feed the scan
 * summaries and SellerDeliveryScannerRepo's matching, whose AwbScanState is published on
 * scanState. The decision methods read scanState.value back and turn it into ScanEvent values on
 * eventState or into database writes. Delivered AWBs collect in pendingScans until
 * submitScannedBarcodes sends them, and the shared isScanLocked flag gates processBarcode so one
 * scan is handled at a time.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.awb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.api.ApiProvider
import com.microsoft.clarity.events.ScreenClosedEvent
import com.microsoft.clarity.events.ScreenOpenedEvent
import com.microsoft.clarity.prefs.PreferenceHelper
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanEvent
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanSummaryData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.addIfAbsent
import `in`.miberel.gandalf.utils.extensions.skipPhoneCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes no constructor arguments; the repo, Room database, API provider, preferences, event bus
 * and remote config are all reached through static-style calls.
 */
class SellerDeliveryScannerViewModel : ViewModel() {
    private val pendingMessages = MutableLiveData<String>()
    private val errorMessages = MutableLiveData<String>()
    /**
     * Starts locked, so processBarcode ignores every barcode until something releases the lock,
     * such as getLatestDataFromDb finishing a load, a timed scanLockForASecond or an InvalidState
     * result.
     */
    private var isScanLocked: Boolean = true
    /**
     * Primary AWB that filters the summaries, is passed as the primary to matching, and is the
     * first order simulateScan looks in.
     */
    var currentAwb: String = ""
    @Volatile private var forwardOrders = arrayListOf<EcomFwdOrderData>()
    /**
     * Barcodes recorded by the onApiFailed callback; the same list is handed back to
     * matchScannedAwb as orderList on every later match.
     */
    private var scannedBarcodes = arrayListOf<String>()
    /**
     * AWBs marked delivered but not yet sent. markDelivered adds each AWB at most once, and
     * submitScannedBarcodes removes only what it sent.
     */
    var pendingScans = arrayListOf<String>()
        private set
    /**
     * Posted from IO by updateScanSummary; getSyncedDataFromServer reads its current value to pick
     * which primary AWBs to refresh from the server.
     */
    var scanSummary = MutableLiveData<ArrayList<ScanSummaryData>>()
        private set

    /**
     * Holds the latest scan result. The decision methods act on whichever state was emitted last,
     * so emitting a new state changes what they will do next.
     */
    private val scanStateFlow = MutableStateFlow<AwbScanState>(AwbScanState.ScanState)
    val scanState: StateFlow<AwbScanState> = scanStateFlow
    private val actionFlow = MutableStateFlow<ScanOverlayState>(ScanOverlayState.EmptyState)
    val actionState: StateFlow<ScanOverlayState> = actionFlow
    /**
     * Carries the result of a user decision for the screen; resetMutableStateFlows puts it back to
     * Idle.
     */
    private val eventFlow = MutableStateFlow<ScanEvent>(ScanEvent.Idle)
    val eventState: StateFlow<ScanEvent> = eventFlow

    /**
     * Read once when the view model is built, so a later remote config change does not affect this
     * instance.
     */
    private val rtsSyncThreshold = FirebaseRemoteConfig.getInstance().getLong("RTS_SYNC_THRESHOLD")

    /**
     * With a threshold of 3, two pending scans give false unless ui is true, and a third scan
     * gives true.
     */
    fun isSyncThresholdReached(ui: Boolean) =
        ui == true || pendingScans.size >= rtsSyncThreshold

    /**
     * For each summary entry it asks the server for that primary AWB's seller order updates and
     * writes them into Room. Afterwards it calls getLatestDataFromDb with no lastScanned, which
     * reloads the orders and unlocks scanning. That reload passes no isGetSyncedData, so it does
     * not call this method again.
     */
    private fun getSyncedDataFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            val finalScanSummaryList = scanSummary.value
            //This for loop is to iterate thru all the orders
            if (finalScanSummaryList != null) {
                for (ecomOrder in finalScanSummaryList) {
                    // A Result.Error skips that primary AWB and moves on to the next summary
                    // entry.
                    when (val data = enqueueRoutine {
                        ApiProvider.getEcomApi()
                            .getSellerDeliveryOrderUpdates(
                                PreferenceHelper.getInstance().getUserId(),
                                ecomOrder.primaryAwb
                            )
                    }) {
                        is Result.Error -> {
                        }

                        is Result.Success -> {
                            for (item in data.data.sellerOrderData) {
                                item.awbNumber?.let { awbNumber ->
                                    Timber.v("----> AWB : $awbNumber")
                                    // The order is read from Room again for each returned item, so
                                    // each update builds on the one upserted for the previous
                                    // item.
                                    val order = RoomDb.getInstance()
                                        .getPlaceAddressDao().getFwdOrderByAwb(ecomOrder.primaryAwb)
                                    order?.sellerOrderDataList?.find { it.awbNumber == awbNumber }
                                        ?.let {
                                            it.isSelected = true
                                            // isSynced is set to true so that
                                            // checkUnsyncedBarcodesFromDb's filter leaves this
                                            // seller order out; a missing orderStatus or remarks
                                            // is stored as 0.
                                            it.status = DeliveredOrdersStatusData(
                                                it.id,
                                                it.awbNumber,
                                                order?.awbNumber,
                                                item.orderStatus ?: 0,
                                                item.remarks ?: 0,
                                                it.tamperedPhotos?.size,
                                                it.packetId,
                                                item.riderId,
                                                isSynced = true
                                            )
                                            Timber.d("----> Found & Updated ${it.awbNumber}")
                                        }
                                    // Written back even when no seller order matched, as long as
                                    // the order itself was found.
                                    RoomDb.getInstance().getPlaceAddressDao().apply {
                                        order?.let { upsertOrders(order) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //Get latest data from DB
            getLatestDataFromDb(null, null, null, checkUnsynced = false)
        }
    }

    /**
     * Runs inside an IO coroutine. If the repo returns no updated order, nothing is written,
     * queued or logged.
     */
    private suspend fun markDelivered(state: AwbScanState.DeliveredState) {
        val updatedOrder = SellerDeliveryScannerRepo.markOrderDelivered(
            state.sellerOrder.awbNumber,
            forwardOrders
        ) ?: return

        RoomDb.getInstance().getPlaceAddressDao().upsertOrders(updatedOrder)
        // Launched, not awaited. It reloads with the AWB highlighted, rematches it, emits the
        // resulting state and unlocks scanning, possibly after this method has returned.
        getLatestDataFromDb(state.sellerOrder.awbNumber, true, null, checkUnsynced = false)

        // Both events are posted one right after the other, so subscribers see an open followed at
        // once by a close.
        EventBus.getDefault().post(ScreenOpenedEvent())
        EventBus.getDefault().post(ScreenClosedEvent())

        // Scanning the same AWB as delivered again does not queue it twice.
        pendingScans.addIfAbsent(state.sellerOrder.awbNumber)

        // Sends only when the threshold is reached; the empty callback means nothing else happens
        // after a send.
        submitScannedBarcodes { }

        val attrs = hashMapOf<String, String>().apply {
            put("awb", state.sellerOrder.awbNumber)
            put("primary_awb", state.primaryAwb)
        }
        Analytics.logEvent("E_RTS_SCAN_DELIVERED", attrs)
    }

    /**
     * Builds an 8-character code from 62 letters and digits and feeds it through processBarcode,
     * so it is dropped while the scan lock is held, just like a real scan.
     */
    fun generateRandomCode() {
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val code = (1..8)
            .map { allowedChars.random() }
            .joinToString("")
        processBarcode(code)
    }

    /**
     * Picks an unselected seller order and scans its AWB through processBarcode; if every seller
     * order is selected, nothing is scanned.
     */
    fun simulateScan(clearScreen: Boolean = false) {
        val current = forwardOrders.find { order ->
            order.awbNumber == currentAwb
        }

        // Prefers the first unselected seller order of the order whose AWB equals currentAwb, and
        // falls back to the first unselected one in any order.
        val match =
            current?.sellerOrderDataList?.firstOrNull { !it.isSelected }?.let {
                current to it
            } ?: run {
                forwardOrders.firstNotNullOfOrNull { order ->
                    order.sellerOrderDataList
                        ?.firstOrNull { !it.isSelected }
                        ?.let { order to it }
                }
            }

        match?.let { (primaryOrder, sellerOrder) ->
            Timber.w(
                "Mock Scan: ${sellerOrder.awbNumber} | Name: ${primaryOrder.customerDetails?.customerName} | " +
                        "Primary: ${primaryOrder.awbNumber}"
            )
            processBarcode(sellerOrder.awbNumber)
        }
    }

    /**
     * The decision is applied to whatever state scanState holds now. Delivered and duplicate
     * states are turned into events by the repo, an undelivered state stores the decision as
     * remarks, and any other state emits Idle.
     */
    fun nextStepForUndeliveryAndTamperedFlow(decision: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val state = scanState.value) {

                is AwbScanState.DeliveredState -> {
                    eventFlow.emit(
                        SellerDeliveryScannerRepo.toUiState(
                            state,
                            decision
                        )
                    )
                }

                is AwbScanState.DeliveredDuplicateState -> {
                    eventFlow.emit(
                        SellerDeliveryScannerRepo.toUiState(
                            state,
                            decision
                        )
                    )

                    val attrs = hashMapOf(
                        "awb" to state.sellerOrder.awbNumber,
                        "primary_awb" to state.primaryAwb
                    )
                    Analytics.logEvent(
                        "E_RTS_SCAN_DELIVERED_DUPLICATE",
                        attrs
                    )
                }

                is AwbScanState.UndeliveredState -> {

                    // A null result ends the coroutine before any state change, write or
                    // analytics.
                    val updatedOrder = SellerDeliveryScannerRepo.setOrderRemarks(
                        state.sellerOrder.awbNumber,
                        decision,
                        forwardOrders
                    ) ?: return@launch

                    // Clearing scanState first means a repeated call finds no UndeliveredState and
                    // falls into the Idle branch.
                    scanStateFlow.emit(AwbScanState.EmptyState)

                    RoomDb.getInstance().getPlaceAddressDao().upsertOrders(updatedOrder)
                    // isDelivered false is passed to the summary as isHighlightOnNoFilterCase; the
                    // reload also rematches the AWB and releases the scan lock.
                    getLatestDataFromDb(
                        state.sellerOrder.awbNumber,
                        false,
                        null,
                        checkUnsynced = false
                    )

                    EventBus.getDefault().post(ScreenOpenedEvent())
                    EventBus.getDefault().post(ScreenClosedEvent())

                    val attrs = hashMapOf(
                        "awb" to state.sellerOrder.awbNumber,
                        "primary_awb" to state.primaryAwb
                    )
                    Analytics.logEvent(
                        "E_RTS_SCAN_UNDELIVERED",
                        attrs
                    )
                }

                else -> eventFlow.emit(ScanEvent.Idle)
            }
        }
    }

    /**
     * Locks on the caller's thread before launching, so a second barcode arriving while the first
     * is being matched is ignored.
     */
    fun processBarcode(barcode: String) {
        if (!isScanLocked) {
            isScanLocked = true

            viewModelScope.launch(Dispatchers.IO) {
                val state = SellerDeliveryScannerRepo.matchScannedAwb(
                    sellerAwb = barcode,
                    primaryAwb = currentAwb,
                    sellerOrderFromLocal = forwardOrders,
                    orderList = scannedBarcodes,
                    onApiFailed = {
                        scannedBarcodes.add(it)
                        Timber.i("Added new barcode : $it")
                    },
                    onMatched = { newOrder ->
                        val existing = forwardOrders.find { it.awbNumber == newOrder.awbNumber }
                        if (existing != null) {
                            // An order already in the list keeps its identity and gets only the
                            // new seller order list; an unknown order is appended.
                            existing.sellerOrderDataList = newOrder.sellerOrderDataList
                        } else {
                            forwardOrders.add(newOrder)
                        }
                    }
                )


                if (state is AwbScanState.DeliveredState) {
                    // Delivered: scanning pauses for about a second while the AWB is marked
                    // delivered and queued.
                    scanLockForASecond()
                    markDelivered(state)
                }

                if (state is AwbScanState.DeliveredDuplicateState) {
                    scanLockForASecond()
                }

                if (state is AwbScanState.DeliveredPhotoState) {
                    scanLockForASecond()
                }

                // Stays locked with no timer, until a reload or a later timed lock releases it.
                if (state is AwbScanState.DeliveredPacketScanState) {
                    isScanLocked = true
                }

                if (state is AwbScanState.DeliveredPhotoState) {
                    isScanLocked = true
                }

                // An invalid barcode unlocks at once so the next scan is accepted.
                if (state is AwbScanState.InvalidState) {
                    isScanLocked = false
                }

                // The reload launched inside markDelivered emits from its own coroutine, so its
                // emission and this one can arrive in either order.
                scanStateFlow.emit(state)
            }
        }
    }

    /** Clears the shown scan result, back to the ready-to-scan state. */
    fun clearScans() {
        viewModelScope.launch(Dispatchers.IO) { scanStateFlow.emit(AwbScanState.ScanState) }
    }

    /**
     * Puts the scan state to EmptyState, not to the ScanState that clearScans uses, and the event
     * back to Idle.
     */
    fun resetMutableStateFlows(){
        viewModelScope.launch(Dispatchers.IO) {
            scanStateFlow.emit(AwbScanState.EmptyState)
            eventFlow.emit(ScanEvent.Idle)
        }
    }

    /**
     * Each call runs on its own timer. With calls at 0 s and 0.5 s, the first unlocks at 1.0 s and
     * the second sets false again at 1.5 s, so scanning reopens at 1.0 s.
     */
    private fun scanLockForASecond() {
        viewModelScope.launch(Dispatchers.IO) {
            isScanLocked = true
            delay(1000)
            isScanLocked = false
        }
    }

    /**
     * Emits only when the current state is a DeliveredPhotoState; otherwise nothing happens.
     */
    fun setDeliveryIntactExtraPhotosScannerScreen() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = scanState.value
            if (state is AwbScanState.DeliveredPhotoState) {
                eventFlow.emit(
                    ScanEvent.AwbScanned(
                        primaryAwb = state.primaryAwb,
                        sellerAwb = state.sellerAwb,
                        statusData = state.statusData
                    )
                )
            }
        }
    }

    /**
     * Emits only when the current state is a DeliveredPacketScanState; otherwise nothing happens.
     */
    fun setDeliveryPacketScannerScreen() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = scanState.value
            if (state is AwbScanState.DeliveredPacketScanState) {
                eventFlow.emit(
                    ScanEvent.PacketScanned(
                        primaryAwb = state.primaryAwb,
                        sellerAwb = state.sellerAwb,
                        statusData = state.statusData
                    )
                )
            }
        }
    }

    /**
     * The seller order's status is rebuilt as delivered before it is marked delivered, then a
     * plain DeliveredState is emitted; other states are left alone.
     */
    fun tamperedToIntactDelivery() {
        viewModelScope.launch(Dispatchers.IO) {

            when (val state = scanState.value) {

                is AwbScanState.DeliveredState -> {
                    state.sellerOrder.status = SellerDeliveryScannerRepo.buildDeliveredStatus(
                        state.sellerOrder,
                        state.primaryAwb
                    )
                    val newState = AwbScanState.DeliveredState(
                        sellerOrder = state.sellerOrder,
                        primaryAwb = state.primaryAwb,
                        scanSummaryData = state.scanSummaryData
                    )
                    markDelivered(newState)
                    scanStateFlow.emit((newState))
                }

                is AwbScanState.DeliveredDuplicateState ->{
                    // A duplicate is turned into a regular DeliveredState, so it is marked
                    // delivered again and its AWB is queued if absent.
                    state.sellerOrder.status = SellerDeliveryScannerRepo.buildDeliveredStatus(
                        state.sellerOrder,
                        state.primaryAwb
                    )
                    val newState = AwbScanState.DeliveredState(
                        sellerOrder = state.sellerOrder,
                        primaryAwb = state.primaryAwb,
                        scanSummaryData = state.scanSummaryData
                    )

                    markDelivered(newState)

                    scanStateFlow.emit(newState)
                }

                else -> Unit
            }
        }
    }

    /**
     * Only acts on an UndeliveredState. Unlike tamperedToIntactDelivery, the seller order's status
     * is not rebuilt here before markDelivered.
     */
    fun undeliveredToDelivered() {
        viewModelScope.launch(Dispatchers.IO) {

            val state = scanState.value as? AwbScanState.UndeliveredState ?: return@launch

            scanLockForASecond()

            val newState = AwbScanState.DeliveredState(
                sellerOrder = state.sellerOrder,
                primaryAwb = state.primaryAwb,
                scanSummaryData = state.scanSummaryData
            )
            markDelivered(newState)
            scanStateFlow.emit(newState)
        }
    }

    /**
     * Builds the summaries from the current forwardOrders, filtered by currentAwb and highlighting
     * lastScanned.
     */
    private fun updateScanSummary(
        lastScanned: String?,
        isDelivered: Boolean?,
        isGetSyncedData: Boolean?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val summaries = SellerDeliveryScannerRepo.buildScanSummaries(
                orderList = forwardOrders,
                awbFilter = currentAwb,
                awbToHighlight = lastScanned,
                isHighlightOnNoFilterCase = isDelivered
            )

            // postValue is used because this runs on an IO thread; the value reaches LiveData
            // later on the main thread.
            scanSummary.postValue(summaries)

            if (isGetSyncedData == true) {
                // The pause gives the posted summaries time to become scanSummary.value before
                // getSyncedDataFromServer reads it.
                delay(500)
                getSyncedDataFromServer()
            }
        }
    }

    /**
     * Resolves a seller AWB against a given primary AWB. A delivered result is marked and locked
     * for a second, and a packet-scan result keeps the lock. Any other result leaves the lock as
     * it was before the state is emitted.
     */
    fun checkAnotherSellerOrder(
        primaryAwb: String,
        sellerAwb: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            val state = SellerDeliveryScannerRepo.resolveSellerAwb(
                primaryAwb,
                sellerAwb,
                forwardOrders
            )

            if (state is AwbScanState.DeliveredState) {
                scanLockForASecond()
                markDelivered(state)
            }

            if (state is AwbScanState.DeliveredPacketScanState) {
                isScanLocked = true
            }

            scanStateFlow.emit(state)
        }
    }

    /**
     * Runs on the caller's thread. When the threshold is not reached, it sends nothing and
     * performAction is not called.
     */
    fun submitScannedBarcodes(
        ui: Boolean = false,
        performAction: (Boolean) -> Unit
    ) {
        if (isSyncThresholdReached(ui)) {

            // Copies are taken because markDelivered on the IO dispatcher can add to pendingScans
            // and getLatestDataFromDb can replace forwardOrders during the loop.
            val scannedSnapshot = pendingScans.toList()
            val forwardSnapshot = forwardOrders.toList()
            val scannedAndSyncedDataList = arrayListOf<ScannedAndSyncedData>()

            // Each pending AWB is looked up in every order. With pending A and B, where A sits in
            // two orders and B in none, two entries for A are sent and none for B.
            scannedSnapshot.forEach {
                val orderAwb = it
                forwardSnapshot.map {
                    val sellerAwb = it.sellerOrderDataList?.find { it.awbNumber == orderAwb }
                    sellerAwb?.let { sa ->
                        ScannedAndSyncedData(sa.awbNumber, sa.status)
                    }
                }.filterNotNull().apply {
                    scannedAndSyncedDataList.addAll(this)
                }
            }

            SellerDeliveryScannerRepo.syncToServer(scannedAndSyncedDataList)
            // Called only after syncToServer returns, and always with true.
            performAction(true)
            // Only the snapshot is removed, so AWBs queued meanwhile stay pending; AWBs that
            // matched no seller order are removed as well.
            pendingScans.removeAll(scannedSnapshot.toSet())
        }
    }

    /**
     * Each in-memory order is read again from Room so the sync flags reflect what was last
     * written, not the in-memory copies.
     */
    fun checkUnsyncedBarcodesFromDb() {
        viewModelScope.launch(Dispatchers.IO) { // reads Room, which refuses the main thread
            val forwardOrdersList = forwardOrders.toList()
            val unsyncedBarcodes = arrayListOf<ScannedAndSyncedData>()

            forwardOrdersList.forEach { primaryOrder ->
                val dbOrder = RoomDb.getInstance().getPlaceAddressDao().getFwdOrderByAwb(primaryOrder.awbNumber)
                // A selected seller order with no status at all also qualifies, since
                // status?.isSynced is then null.
                dbOrder?.sellerOrderDataList?.let { allOrders ->
                    // Selected orders that carry no sync flag yet
                    val unsynced = allOrders
                        .filter { it.isSelected == true && it.status?.isSynced == null }
                        .map {
                            ScannedAndSyncedData(
                                it.awbNumber,
                                it.status
                            )
                        }
                    unsyncedBarcodes.addAll(unsynced)
                }
            }
            // No request is made when nothing is unsynced.
            if (unsyncedBarcodes.isNotEmpty()) {
                SellerDeliveryScannerRepo.syncToServer(unsyncedBarcodes)
            }
        }
    }

    /**
     * Reloads orders from Room, refreshes the summaries, and, when lastScanned is given, rematches
     * it and emits the outcome. Every path that gets a list releases the scan lock.
     */
    fun getLatestDataFromDb(
        lastScanned: String? = null,
        isDelivered: Boolean? = null,
        isGetSyncedData: Boolean? = null,
        checkUnsynced: Boolean = false
    ) {
        Timber.d("getLatestDataFromDb")
        viewModelScope.launch(Dispatchers.IO) {

            // Orders with no seller orders are dropped. A null result from the DAO ends the
            // coroutine before the lock is released.
            val orderList = RoomDb
                .getInstance()
                .getPlaceAddressDao()
                .getAllFwdOrders()
                ?.filter {
                    (it.sellerOrderDataList?.size ?: 0) > 0
                } ?: return@launch

            // A new list takes the old one's place rather than refilling it, so a summary or match
            // still reading the old list on another thread is not cleared under it.
            forwardOrders = ArrayList(orderList)
            // Logging of the loaded orders happens only when skipPhoneCheck is set.
            if (skipPhoneCheck) SellerDeliveryScannerRepo.logOrders(forwardOrders, currentAwb)
            updateScanSummary(lastScanned, isDelivered, isGetSyncedData)
            // With no barcode to rematch, the load itself is the whole job, and scanning is
            // unlocked.
            if (lastScanned == null) {
                isScanLocked = false
                return@launch
            }

            // onMatched here appends the order without first looking for one with the same AWB,
            // unlike processBarcode.
            val state = SellerDeliveryScannerRepo.matchScannedAwb(
                sellerAwb = lastScanned,
                primaryAwb = currentAwb,
                sellerOrderFromLocal = forwardOrders,
                orderList = scannedBarcodes,
                onApiFailed = { scannedBarcodes.add(it) },
                onMatched = { forwardOrders.add(it) }
            )
            // Only delivered, duplicate and undelivered results are emitted; other outcomes are
            // not emitted, but the lock below is still released.
            if (state is AwbScanState.DeliveredState){
                scanStateFlow.emit(state)}
            if (state is AwbScanState.DeliveredDuplicateState){scanStateFlow.emit(state)}
            if (state is AwbScanState.UndeliveredState){scanStateFlow.emit(state)}
            isScanLocked = false
        }
        // Started right away rather than after the reload, so it may read the order list from
        // before this reload replaces it.
        if (checkUnsynced) {
            checkUnsyncedBarcodesFromDb()
        }
    }
}
