/*
 * Decides what a scanned seller AWB means for the rider's forward orders, records the outcome on
 * those orders, and sends the collected statuses to the server. A scan normally enters through
 * matchScannedAwb. That method searches the in-memory forward orders and falls back to
 * checkAndAssignFromBackend when none holds the AWB. Either path produces an AwbScanState, and
 * toUiState, buildStatus and mapErrorCode later turn that state into a ScanEvent and
 * DeliveredOrdersStatusData. markOrderDelivered and setOrderRemarks change the shared seller order
 * objects in place. Their isSelected flag then drives matchesAwb, the scan summaries and the debug
 * log. syncToServer gathers the finished statuses and hands them to RTSSyncWorker through a JSON
 * file in the cache directory.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.models

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.microsoft.clarity.Tm.b
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.pf.SellerDeliveryMoreRequest
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.core.data.common.otp.SyncSellerDeliveriesRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.AwbScanState
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.ScannedAndSyncedData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.packet.RTSSyncWorker
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.notContains
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps no state of its own: every method works on the lists and order objects the caller passes
 * in, and some methods change those objects directly.
 */
object SellerDeliveryScannerRepo {

    // ─── Seller order resolution ──────────────────────────────────────────────
    suspend fun checkAndAssignFromBackend(
        sellerAwb: String,
        orderList: List<String>,
        onApiFailed: (String) -> Unit,
        onMatched: (EcomFwdOrderData) -> Unit
    ): AwbScanState {
        // Rejects the AWB without a network call when it starts with neither "SF" nor "R"
        // (case-insensitive), or when notContains reports it as present in orderList.
        if ((!hasSfPrefix(sellerAwb) && !hasReversePrefix(sellerAwb))
            || !orderList.notContains(sellerAwb)) {
            return AwbScanState.InvalidState(sellerAwb)
        }
        // The request sends the value from RiderPreferences.B().w0() together with the scanned
        // AWB, and enqueueRoutine wraps the reply as a Result.
        val response = enqueueRoutine {
            b.a.r().sellerDeliveryMoreAsync(
                RiderPreferences.B().w0(),
                SellerDeliveryMoreRequest(sellerAwb)
            )
        }
        when (response) {
            is Result.Success -> {
                // A successful reply with a null data list counts as a miss, the same as a reply
                // with no match.
                val results =
                    response.data.data ?: return AwbScanState.InvalidState(sellerAwb)
                // Every returned order passes through updateNewFwdOrderWithOldData before the
                // search, so the order given to onMatched has already been through that merge.
                results.forEach { EcomUtils.updateNewFwdOrderWithOldData(it) }
                for (forward in results) {
                    // A seller order matches on either its own awbNumber or its
                    // connectedAwbNumber. The first forward order holding a match wins.
                    forward.sellerOrderDataList
                        ?.firstOrNull { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb }
                        ?.let { onMatched(forward)
                            return AwbScanState.NewSellerState(
                                primaryAwb = forward.awbNumber,
                                sellerAwb = sellerAwb,
                                sellerName = forward.customerDetails?.customerName,
                                clientName = forward.client
                            )}
                }
            }
            is Result.Error -> if (response.errorCode == 400) onApiFailed(sellerAwb)
        }
        return AwbScanState.InvalidState(sellerAwb)
    }

    suspend fun matchScannedAwb(
        sellerAwb: String,
        primaryAwb: String,
        sellerOrderFromLocal: ArrayList<EcomFwdOrderData>,
        orderList: List<String>,
        onApiFailed: (String) -> Unit,
        onMatched: (EcomFwdOrderData) -> Unit
    ): AwbScanState {

        // Iterates a copy of the list, so changes the callbacks make to sellerOrderFromLocal do
        // not disturb the search.
        val fwd = ArrayList(sellerOrderFromLocal).firstOrNull { fwd ->
            fwd.sellerOrderDataList
                ?.any { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb } == true
        } ?: return checkAndAssignFromBackend(sellerAwb, orderList, onApiFailed, onMatched)

        // This lookup cannot miss once fwd was found, because it uses the same predicate; the
        // fallback only keeps the types non-null.
        val seller = fwd.sellerOrderDataList
            ?.firstOrNull { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb }
            ?: return checkAndAssignFromBackend(sellerAwb, orderList, onApiFailed, onMatched)

        // matchesAwb is also true when fwd already has any selected seller order. So an order
        // counts as the same primary even when primaryAwb differs, as long as one of its sellers
        // was scanned earlier.
        val isFromSamePrimary  = matchesAwb(fwd, primaryAwb)
        val isAlreadySelected  = seller.isSelected
        val requiresPhoto      = seller.isImageRequired == true
        val isCancelled        = EcomFwdOrderData.hasCancelledOrderStatus(seller)
        val hasPacketId        = !seller.packetId.isNullOrBlank()
        // Read fresh from remote config on every scan, so a config change takes effect on the next
        // scan.
        val isSfReturnEnabled  = FirebaseRemoteConfig.getInstance().getBoolean("ECOM_RTS_SF_IMAGE_TOGGLE")
        // Checks only a capital 'S' as the first character, which is stricter than the
        // case-insensitive two-letter check in hasSfPrefix.
        val isSfOrder          = seller.connectedAwbNumber?.firstOrNull() == 'S'
        val isRevImageRequired = seller.revImageRequired

        // Branch order matters, because Case 2 accepts everything Cases 1 and 1b accept, minus
        // their packet conditions. Example: same primary, not selected, isImageRequired null,
        // connectedAwbNumber "SF9", packetId "P1", toggle on gives DeliveredPacketScanState. With
        // the toggle off and revImageRequired false, the same order falls to Case 2 and gives
        // DeliveredState.
        return when {
            // Case 1: SF return, toggle on, new, same primary
            isFromSamePrimary && !isAlreadySelected && !requiresPhoto && !isCancelled
                    && isSfOrder && hasPacketId && isSfReturnEnabled -> {
                AwbScanState.DeliveredPacketScanState(
                    primaryAwb = fwd.awbNumber,
                    sellerAwb  = seller.awbNumber,
                    statusData     = buildDeliveredStatus(seller, primaryAwb)
                )
            }

            // Case 1b: Reverse image order, no photo required, new
            isFromSamePrimary && !isAlreadySelected && !requiresPhoto && !isCancelled
                    && isRevImageRequired && hasPacketId -> {
                AwbScanState.DeliveredPacketScanState(
                    primaryAwb = fwd.awbNumber,
                    sellerAwb  = seller.awbNumber,
                    statusData     = buildDeliveredStatus(seller, primaryAwb)
                )
            }

            // Case 2: new order, same primary route (no photo required)
            isFromSamePrimary && !isAlreadySelected && !requiresPhoto && !isCancelled -> {
                AwbScanState.DeliveredState(
                    sellerOrder = seller,
                    primaryAwb  = fwd.awbNumber,
                    scanSummaryData     = createScanSummary(fwd)
                )
            }

            // Case 3: new order, photo required + has packetId → packet scan
            isFromSamePrimary && !isAlreadySelected && requiresPhoto && !isCancelled && hasPacketId -> {
                AwbScanState.DeliveredPacketScanState(
                    primaryAwb = fwd.awbNumber,
                    sellerAwb  = seller.awbNumber,
                    statusData     = buildDeliveredStatus(seller, primaryAwb)
                )
            }

            // Case 3b: new order, photo required + no packetId → photo scan
            isFromSamePrimary && !isAlreadySelected && requiresPhoto && !isCancelled -> {
                AwbScanState.DeliveredPhotoState(
                    primaryAwb = fwd.awbNumber,
                    sellerAwb  = seller.awbNumber,
                    statusData     = buildDeliveredStatus(seller, primaryAwb)
                )
            }

            // Case 4: already delivered on same primary route
            isFromSamePrimary && isAlreadySelected && !isCancelled -> {
                AwbScanState.DeliveredDuplicateState(
                    sellerOrder = seller,
                    primaryAwb  = fwd.awbNumber,
                    scanSummaryData     = createScanSummary(fwd)
                )
            }

            // Case 5: different primary — outside route
            !isFromSamePrimary && !isCancelled -> {
                AwbScanState.NewSellerState(
                    primaryAwb   = fwd.awbNumber,
                    sellerAwb    = seller.awbNumber,
                    sellerName   = fwd.customerDetails?.customerName,
                    clientName   = fwd.client
                )
            }

            // Already cancelled
            else -> {
                AwbScanState.UndeliveredState(
                    sellerOrder = seller,
                    primaryAwb  = fwd.awbNumber,
                    scanSummaryData     = createScanSummary(fwd)
                )
            }
        }
    }

    // ─── SF scanned AWB — direct resolution ──────────────────────────────────
    fun resolveSellerAwb(
        primaryAwb: String,
        sellerAwb: String,
        orders: ArrayList<EcomFwdOrderData>
    ): AwbScanState {
        // Unlike matchScannedAwb, there is no backend fallback here: a primary or seller that is
        // not found returns InvalidState at once.
        val primary = orders.firstOrNull { it.awbNumber == primaryAwb }
        val seller  = primary?.sellerOrderDataList
            ?.firstOrNull { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb }
            ?: return AwbScanState.InvalidState(sellerAwb)

        // Branch order sets the priority: a required photo always wins. Next comes the SF toggle,
        // where an empty or null packetId gives DeliveredState and any packetId gives a packet
        // scan. Then revImageRequired follows the same packetId split. Everything else is
        // DeliveredState.
        val requiresPhoto    = seller.isImageRequired == true
        // True only when the toggle is on and connectedAwbNumber starts with a capital 'S'.
        val isSfReturnEnabled = FirebaseRemoteConfig.getInstance().getBoolean("ECOM_RTS_SF_IMAGE_TOGGLE")
            && seller.connectedAwbNumber?.firstOrNull() == 'S'

        return when {
            requiresPhoto -> AwbScanState.DeliveredPacketScanState(
                primaryAwb = primary.awbNumber,
                sellerAwb  = seller.awbNumber,
                statusData     = buildDeliveredStatus(seller, primaryAwb)
            )
            isSfReturnEnabled && seller.packetId.isNullOrEmpty() -> AwbScanState.DeliveredState(
                sellerOrder = seller,
                primaryAwb  = primary.awbNumber,
                scanSummaryData     = createScanSummary(primary)
            )
            isSfReturnEnabled -> AwbScanState.DeliveredPacketScanState(
                primaryAwb = primary.awbNumber,
                sellerAwb  = seller.awbNumber,
                statusData     = buildDeliveredStatus(seller, primaryAwb)
            )
            seller.revImageRequired  -> if (seller.packetId.isNullOrEmpty()) {
                AwbScanState.DeliveredState(
                    sellerOrder = seller,
                    primaryAwb  = primary.awbNumber,
                    scanSummaryData     = createScanSummary(primary)
                )
            } else {
                AwbScanState.DeliveredPacketScanState(
                    primaryAwb = primary.awbNumber,
                    sellerAwb  = seller.awbNumber,
                    statusData     = buildDeliveredStatus(seller, primaryAwb)
                )
            }
            else -> AwbScanState.DeliveredState(
                sellerOrder = seller,
                primaryAwb  = primary.awbNumber,
                scanSummaryData     = createScanSummary(primary)
            )
        }
    }

    /**
     * Fixes order_status at 4, remarks at 37 and imageCount at 0. tripId comes from the caller's
     * primaryAwb, not from the forward order's own number.
     */
    fun buildDeliveredStatus(order: EcomSellerOrderData, primaryAwb: String): DeliveredOrdersStatusData =
        DeliveredOrdersStatusData(
            id              = order.id,
            awbNumber            = order.awbNumber,
            tripId         = primaryAwb,
            order_status     = 4,
            remarks        = 37,
            imageCount        = 0,
            packetId       = order.packetId,
            rId            = RiderPreferences.B().w0(),
            imageUrls = order.tamperedPhotos,
        )

    // ─── Record locally / status mutations ──────────────────────────────────
    fun markOrderDelivered(
        sellerAwb: String,
        orderList: ArrayList<EcomFwdOrderData>
    ): EcomFwdOrderData? {
        // Matches on the seller's awbNumber only, never connectedAwbNumber, so a scan found
        // through the connected number is not marked here.
        val fwd = orderList.firstOrNull { fwd ->
            fwd.sellerOrderDataList?.any { it.awbNumber == sellerAwb } == true
        } ?: return null
        fwd.sellerOrderDataList
            ?.firstOrNull { it.awbNumber == sellerAwb }
            ?.let {
                // Builds the same record as buildDeliveredStatus, except that tripId comes from
                // fwd.awbNumber. Any earlier status on the seller order is replaced.
                it.status = DeliveredOrdersStatusData(
                    id       = it.id,
                    awbNumber = it.awbNumber,
                    tripId   = fwd.awbNumber,
                    order_status = 4,
                    remarks       = 37,
                    imageCount = 0,
                    packetId  = it.packetId,
                    rId         = RiderPreferences.B().w0(),
                    imageUrls = it.tamperedPhotos,
                )
                // Setting isSelected makes hasSelectedOrder true for fwd. From then on,
                // matchesAwb, createScanSummary and logOrders include this forward order for any
                // filter.
                it.isSelected = true
            }
        return fwd
    }

    fun setOrderRemarks(
        sellerAwb: String,
        remarkCode: Int,
        orderList: ArrayList<EcomFwdOrderData>
    ): EcomFwdOrderData? {
        // Returns fwd whenever a seller order with this awbNumber exists, even if nothing changed.
        val fwd = orderList.firstOrNull { fwd ->
            fwd.sellerOrderDataList?.any { it.awbNumber == sellerAwb } == true
        } ?: return null
        // A seller order with no status yet is left untouched, because the safe call skips the
        // assignment.
        fwd.sellerOrderDataList
            ?.firstOrNull { it.awbNumber == sellerAwb }?.status?.remarks = remarkCode
        return fwd
    }

    /**
     * Returns the first forward order's awbNumber; if several orders hold the same seller AWB,
     * later ones are ignored.
     */
    fun findPrimaryAwb(
        sellerAwb: String,
        orderList: ArrayList<EcomFwdOrderData>
    ): String? = orderList.firstOrNull { fwd ->
        fwd.sellerOrderDataList?.any { it.awbNumber == sellerAwb } == true
    }?.awbNumber

    // ─── Row item builder ─────────────────────────────────────────────────────
    fun createScanSummary(
        order: EcomFwdOrderData,
        awbFilter: String? = null,
        awbToHighlight: String? = null,
        isHighlightOnNoFilterCase: Boolean? = null
    ): ScanSummaryData? {
        // With the default null filter, a summary comes back only when the order has a selected
        // seller order, or its awbNumber itself equals null.
        if (!matchesAwb(order, awbFilter)) return null
        // isHighlightOnNoFilterCase true sets highlightDelivery and false sets
        // highlightUndelivery, both only for the row whose awbNumber equals awbToHighlight.
        // Example: for "P1" with true, P1 gets highlightDelivery and no other row is highlighted.
        // With null, no row is highlighted.
        val highlight = isHighlightOnNoFilterCase == true && awbToHighlight == order.awbNumber
        val defaultHighlight =  isHighlightOnNoFilterCase == false && awbToHighlight == order.awbNumber
        return ScanSummaryData(
            primaryAwb       = order.awbNumber,
            seller    = order.customerDetails?.customerName.orEmpty(),
            totalCount  = EcomFwdOrderData.getSellerOrderCount(order),
            pendingCount  = EcomFwdOrderData.countWithoutStatus(order),
            deliveredCount  = EcomFwdOrderData.countDeliveredSelected(order),
            undeliveredCount = EcomFwdOrderData.countCancelled(order),
            highlightDelivery = highlight,
            highlightUndelivery = defaultHighlight
        )
    }

    fun buildScanSummaries(
        orderList: ArrayList<EcomFwdOrderData>,
        awbFilter: String? = null,
        awbToHighlight: String? = null,
        isHighlightOnNoFilterCase: Boolean? = null
    ): ArrayList<ScanSummaryData> {
        val list = ArrayList<ScanSummaryData>()
        if (orderList.isNotNull()) {
            // Works on a snapshot of orderList and drops orders that createScanSummary rejects, so
            // an empty or fully filtered list gives an empty result.
            for (order in ArrayList(orderList)) {
                createScanSummary(order, awbFilter, awbToHighlight,isHighlightOnNoFilterCase)?.let { list.add(it) }
            }
        }
        return list
    }

    fun hasSelectedOrder(sellerOrderList: List<EcomSellerOrderData>?): Boolean =
        sellerOrderList?.any { it.isSelected } == true

    /**
     * Example: "r12" and "R12" are true, and the empty string is false.
     */
    fun hasReversePrefix(awb: String): Boolean =
        awb.length > 0 && awb.substring(0, 1).equals("R", ignoreCase = true)

    /**
     * Example: "sf1" is true; "S" is false because it is shorter than two characters.
     */
    fun hasSfPrefix(awb: String): Boolean =
        awb.length >= 2 && awb.substring(0, 2).equals("SF", ignoreCase = true)

    fun matchesAwb(order: EcomFwdOrderData, awbFilter: String?): Boolean =
        order.awbNumber == awbFilter || hasSelectedOrder(order.sellerOrderDataList)

    // ─── Scan result UI mapping ───────────────────────────────────────────────
    fun toUiState(state: AwbScanState, statusCode: Int): ScanEvent = when (state) {
        is AwbScanState.DeliveredState -> if (state.sellerOrder.packetId != null) {
            ScanEvent.PacketScanned(
                primaryAwb = state.primaryAwb,
                sellerAwb  = state.sellerOrder.awbNumber,
                statusData     = buildStatus(state.sellerOrder, statusCode, state.primaryAwb)
            )
        } else {
            ScanEvent.AwbScanned(
                primaryAwb = state.primaryAwb,
                sellerAwb  = state.sellerOrder.awbNumber,
                statusData     = buildStatus(state.sellerOrder, statusCode, state.primaryAwb)
            )
        }
        is AwbScanState.DeliveredDuplicateState -> if (state.sellerOrder.packetId != null) {
            ScanEvent.PacketScanned(
                primaryAwb = state.primaryAwb,
                sellerAwb  = state.sellerOrder.awbNumber,
                statusData     = buildStatus(state.sellerOrder, statusCode, state.primaryAwb)
            )
        } else {
            ScanEvent.AwbScanned(
                primaryAwb = state.primaryAwb,
                sellerAwb  = state.sellerOrder.awbNumber,
                statusData     = buildStatus(state.sellerOrder, statusCode, state.primaryAwb)
            )
        }
        else -> ScanEvent.Idle
    }
    // ─── Status code mapping ─────────────────────────────────────────────────
    fun buildStatus(
        order: EcomSellerOrderData,
        statusCode: Int,
        primaryAwb: String
    ): DeliveredOrdersStatusData {
        // Only status code 38 keeps order_status 4. Every other code gets order_status 12. In both
        // cases the code itself is stored as remarks.
        return if (statusCode == 38) {
            DeliveredOrdersStatusData(
                id              = order.id,
                awbNumber            = order.awbNumber,
                tripId         = primaryAwb,
                order_status     = 4,
                remarks        = statusCode,
                imageCount        = 0,
                packetId       = order.packetId,
                rId            = RiderPreferences.B().w0(),
                imageUrls = order.tamperedPhotos,
            )
        } else {
            DeliveredOrdersStatusData(
                id              = order.id,
                awbNumber            = order.awbNumber,
                tripId         = primaryAwb,
                order_status     = 12,
                remarks        = statusCode,
                imageCount        = 0,
                packetId       = order.packetId,
                rId            = RiderPreferences.B().w0(),
                imageUrls = order.tamperedPhotos,
            )
        }
    }

    /**
     * Remaps a status by the package-id text for 21, 37, 38, 63 and 64. A null id is remapped only
     * for 37 (to 86) and 38 (to 85). Example: (null, 38) gives 85, while (null, 21) and ("X", 37)
     * return their status unchanged.
     */
    fun mapErrorCode(packageId: String?, status: Int): Int = when (status) {
        21 -> {
            when(packageId){
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> 82
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> 83
                else -> status
            }
        }
        37 -> {
            when(packageId){
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> 78
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> 79
                null -> 86
                else -> status
            }
        }
        38 -> {
            when(packageId){
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> 80
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> 81
                null -> 85
                else -> status
            }
        }
        63 -> {
            when(packageId){
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> 80
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> 81
                else -> status
            }
        }
        64 -> {
            when(packageId){
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND" -> 78
                "ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH" -> 79
                else -> status
            }
        }
        else -> status
    }


    // ─── Debug logging ───────────────────────────────────────────────────────
    fun logOrders(orderList: ArrayList<EcomFwdOrderData>, requestedAwb: String?) {
        for (order in ArrayList(orderList)) {
            // Uses the same test as matchesAwb, so it logs exactly the orders a summary built with
            // requestedAwb as the filter would show.
            if (requestedAwb == order.awbNumber || hasSelectedOrder(order.sellerOrderDataList)) {
                val msg = buildString {
                    append("--------\n")
                    // Prints one line per seller AWB, with its packetId after a tab when one is
                    // present.
                    order.sellerOrderDataList?.forEach { seller ->
                        append(seller.awbNumber)
                        if (!seller.packetId.isNullOrBlank()) {
                            append("\t")
                            append(seller.packetId)
                        }
                        append("\n")
                    }
                    append("--------")
                }
                Timber.tag("AAA").d(msg)
            }
        }
    }

    // ─── Sync ────────────────────────────────────────────────────────────────
    fun syncToServer(
        items: List<ScannedAndSyncedData>,
    ) {
        // When RTS_SYNC_ENABLE is off, the request is built but nothing is written or queued.
        val availabilityEnabled = FirebaseRemoteConfig.getInstance().getBoolean("RTS_SYNC_ENABLE")
        val syncData = ArrayList<DeliveredOrdersStatusData>()
        // Items without statusData are skipped. An empty list still produces a request with no
        // entries.
        items.forEach { it.statusData?.let { status -> syncData.add(status) } }
        val req = SyncSellerDeliveriesRequestData(syncData)
        if (availabilityEnabled) {
            // The scope is created per call and not kept, so nothing can cancel the launched work.
            CoroutineScope(Dispatchers.Main).launch {
                val jsonString = GsonInstrumentation.toJson(Gson(), req)
                val cacheDir   = RiderApplication.getInstance().cacheDir
                // Every call writes to the same file name, so each sync replaces the previous
                // request's contents.
                val file       = File(cacheDir, "sync_request.json")
                // withContext suspends until the write finishes, so the worker is enqueued only
                // after the file holds the new JSON.
                withContext(Dispatchers.IO) { file.writeText(jsonString) }
                RTSSyncWorker.enqueue(RiderApplication.getInstance(), file.absolutePath)
            }
        }
    }
}
