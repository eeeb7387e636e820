/*
 * Matches scanned barcodes against pending forward and reverse orders loaded from the Room
 * database, and gives each newly matched order the next sort index, saving it and publishing
 * status, counts and address text through LiveData. fetchLatestInProgressOrders loads both order
 * lists and builds orderLinks from seller AWBs to their primary order's AWB. processBarcode then
 * runs findAndUpdateOrder under scanMutex against that loaded state. undoLastScannedAwb sets the
 * order named by lastIndexedAwb back to 999, and resetAllData reverts every recorded order before
 * reloading.
 */
package com.miberel.gandalf.ecom.home.features.sorting

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import androidx.lifecycle.MutableLiveData
import com.miberel.gandalf.ecom.core.data.common.EcomOrderIndexData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class EcomSortingViewModel(val roomDb: RoomDb) : ViewModel() {
    /**
     * Replaced only when the DAO returns a non-null list, so a null result keeps the previous
     * orders in memory.
     */
    var forwardOrders: List<EcomFwdOrderData> = mutableListOf()
    var reverseOrders: List<EcomRevOrderData> = mutableListOf()
    private var scannedCount: Int = 0
    /**
     * Pairs a seller order's AWB with the awbNumber of the forward or reverse order whose
     * sellerOrderDataList holds it.
     */
    class OrderLink(
        val awbNumber: String,
        val primaryId: String
    )

    /**
     * Cleared and rebuilt on each fetch with links from both forward and reverse orders. A link
     * therefore can name a reverse primary while the forward search runs, and that search then
     * finds nothing.
     */
    val orderLinks: ArrayList<OrderLink> = arrayListOf()
    /**
     * Last AWB acted on, used to ignore the same barcode read twice in a row; reset to empty by
     * undo and reset.
     */
    private var currentAwb: String = ""
    private var lastIndexedAwb: String = ""
    private val scanMutex = Mutex()
    /**
     * Posts true when a new index is assigned and false when the matched order already had one.
     */
    val awbStatus = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val resetDone = MutableLiveData<Boolean>()

    val scanCountText = MutableLiveData<SpannedString>()
    val errorMessage = MutableLiveData<String>()
    val infoText = MutableLiveData<SpannedString>()

    fun fetchLatestInProgressOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            // The lists and links are rebuilt inside the lock, so a barcode handled by
            // processBarcode never sees a half-built orderLinks.
            scanMutex.withLock {
            orderLinks.clear()
            // Find pending orders for sorting
            val pendingForwardOrders = roomDb.placeAddressDao.c()
            if (pendingForwardOrders != null) {
                forwardOrders = pendingForwardOrders
                for (data in forwardOrders) {
                    data.sellerOrderDataList?.forEach {
                        orderLinks.add(
                            OrderLink(it.awbNumber, data.awbNumber)
                        )
                    }
                }
            }
            val pendingReverseOrders = roomDb.reportingDao.a()
            if (pendingReverseOrders != null) {
                reverseOrders = pendingReverseOrders
                for (data in reverseOrders) {
                    data.sellerOrderDataList?.forEach {
                        orderLinks.add(
                            OrderLink(
                                it.awbNumber,
                                data.awbNumber
                            )
                        )
                    }
                }
            }
            // Runs after both lists are replaced, so the total shown reflects the freshly loaded
            // orders.
            updateScanStatus()
            errorMessage.postValue(n.Og.getStringRes())

            val text = SpannableStringBuilder()
            text.append(n.De.getStringRes())
            infoText.postValue(SpannedString(text))
            }
        }
    }

    private suspend fun updateScanStatus() {
        // Worked example: G() gives 3, with 4 forward and 2 reverse orders, so the label reads
        // "label : 3 / 6", with "3 / 6" in black.
        val maxValue = roomDb.slotPlaceDao.G() ?: 0
        val endIndex = forwardOrders.size + reverseOrders.size

        val scanStatusText = SpannableStringBuilder()
        scanStatusText.append("${n.ei.getStringRes()} : ")
        val span = ForegroundColorSpan(Color.BLACK)
        // Start is taken after the label, so only the numbers get the colour span.
        val start = scanStatusText.length
        scanStatusText.append(maxValue.toString())
        scanStatusText.append(" / ")
        scanStatusText.append(endIndex.toString())
        scanStatusText.setSpan(span, start, scanStatusText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        scanCountText.postValue(SpannedString(scanStatusText))
    }

    private suspend fun findAndUpdateOrder(awb: String) {
        // A blank scan or a repeat of currentAwb does nothing.
        if (awb.isBlank() || awb == currentAwb) return

        // First check if a forward order is present
        var forwardOrder = forwardOrders.find {
            it.awbNumber == awb
        }
        // With no direct match, the first link whose seller AWB equals the scan gives the primary
        // AWB to search for.
        if (forwardOrder == null) {
            // Otherwise look for a linked seller order with this AWB and use its primary order's AWB
            val orderLink = orderLinks.find {
                it.awbNumber == awb
            }
            orderLink?.primaryId?.let {
                forwardOrder = forwardOrders.find { orderData ->
                    orderData.awbNumber == it
                }
            }
        }
        forwardOrder?.apply {
            // 999 (or anything above 5000) marks an order that has not been indexed yet
            if (this.index == 999 || this.index > 5000) {
                Timber.d("Matched and not indexed")
                // Now, record it as matched order
                // Increment by 1
                val orderIndex = forwardOrders.indexOf(this)

                // New index is G() (0 when null) plus one, so 7 becomes 8. The same value is
                // copied into the list entry and saved.
                this.index = (roomDb.slotPlaceDao.G() ?: 0).let {
                    return@let it + 1
                }
                forwardOrders[orderIndex].index = this.index
                roomDb.placeAddressDao.W(forwardOrders[orderIndex])
                // Same index for linked seller orders
                this.sellerOrderDataList?.forEach {
                    roomDb.placeAddressDao.f(it.awbNumber)?.let { linkedOrder ->
                        linkedOrder.index = this.index
                        roomDb.placeAddressDao.W(linkedOrder)
                    }
                }
                Timber.d("Added new index : ${this.awbNumber} : ${this.index}")
                // An index record with flag true is written for the primary AWB only, not for the
                // linked seller orders.
                roomDb.slotPlaceDao.e0(
                    EcomOrderIndexData(this.awbNumber, this.index, true)
                )
                // currentAwb and lastIndexedAwb hold the primary order's AWB even when a linked
                // seller AWB was scanned, so undo acts on the primary order.
                currentAwb = this.awbNumber
                lastIndexedAwb = this.awbNumber
                awbStatus.postValue(true)
                updateScanStatus()
                errorMessage.postValue(n.Qg.getStringRes())
                val orderInfo = SpannableStringBuilder()
                this.customerDetails?.customerAddress?.let {
                    orderInfo.append(it)
                }
                val span = ForegroundColorSpan(Color.BLACK)
                val start = orderInfo.length
                // The span starts after the address, so only the ", pincode" part is black; with
                // no pincode the span covers nothing.
                this.customerDetails?.pincode?.let {
                    orderInfo.append(", ${it.toInt()}")
                }
                orderInfo.setSpan(span, start, orderInfo.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                infoText.postValue(SpannedString(orderInfo))
                scannedCount++
                return@apply
            }
            // An already-indexed order posts false only once, because currentAwb then equals its
            // AWB and later matches skip this block.
            if (currentAwb != this.awbNumber) {
                Timber.i("Matched and already indexed")
                awbStatus.postValue(false)
                currentAwb = this.awbNumber
            }
        }

        // Then check the reverse orders, directly or through a linked seller order
        var reverseOrder = reverseOrders.find {
            it.awbNumber == awb
        }
        if (reverseOrder == null) {
            val orderLink = orderLinks.find {
                it.awbNumber == awb
            }
            orderLink?.primaryId?.let {
                reverseOrder = reverseOrders.find { orderData ->
                    orderData.awbNumber == it
                }
            }
        }
        reverseOrder?.apply {
            // Reverse orders count as unindexed only at exactly 999, unlike the forward check,
            // which also accepts values above 5000.
            if (this.index == 999) {
                Timber.d("Matched and not indexed")
                // Now, record it as matched order
                // Increment by 1
                val orderIndex = reverseOrders.indexOf(this)
                this.index = (roomDb.slotPlaceDao.G() ?: 0).let {
                    return@let it + 1
                }
                reverseOrders[orderIndex].index = this.index
                // Same index for linked seller orders
                this.sellerOrderDataList?.forEach {
                    roomDb.reportingDao.f(it.awbNumber)?.let { linkedOrder ->
                        linkedOrder.index = this.index
                        roomDb.reportingDao.W(linkedOrder)
                    }
                }
                // Here the linked seller orders are saved before the primary order, the opposite
                // order to the forward path.
                roomDb.reportingDao.W(reverseOrders[orderIndex])
                Timber.d("Added new index : ${this.awbNumber} : ${this.index}")
                roomDb.slotPlaceDao.e0(
                    EcomOrderIndexData(this.awbNumber, this.index, true)
                )
                currentAwb = this.awbNumber
                lastIndexedAwb = this.awbNumber
                awbStatus.postValue(true)
                updateScanStatus()
                errorMessage.postValue(n.Qg.getStringRes())
                val orderInfo = SpannableStringBuilder()
                this.customerDetails?.customerAddress?.let {
                    orderInfo.append(it)
                }
                val span = ForegroundColorSpan(Color.BLACK)
                val start = orderInfo.length
                this.customerDetails?.pincode?.let {
                    orderInfo.append(", ${it.toInt()}")
                }
                orderInfo.setSpan(span, start, orderInfo.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                infoText.postValue(SpannedString(orderInfo))
                scannedCount++
                return
            }
            // Same once-only false status as for forward orders.
            if (currentAwb != this.awbNumber) {
                Timber.i("Matched and already indexed")
                awbStatus.postValue(false)
                currentAwb = this.awbNumber
            }
        }
    }

    /**
     * Each scan runs on the IO dispatcher, and the mutex makes scans take turns, so two quick
     * reads cannot both read G() and get the same index.
     */
    fun processBarcode(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            scanMutex.withLock { findAndUpdateOrder(barcode) }
        }
    }

    fun undoLastScannedAwb() {
        viewModelScope.launch(Dispatchers.IO) {
            // Remove last scanned AWB from data
            roomDb.slotPlaceDao.n(this@EcomSortingViewModel.lastIndexedAwb)
            // Only the order whose AWB equals lastIndexedAwb goes back to 999; its linked seller
            // orders keep the index they were given.
            forwardOrders.find { it.awbNumber == this@EcomSortingViewModel.lastIndexedAwb }?.apply {
               // Only the in-memory order with that AWB is reverted and saved; a seller AWB stored
               // elsewhere keeps its index.
               this.index = 999
                roomDb.placeAddressDao.W(this)
            }
            reverseOrders.find { it.awbNumber == this@EcomSortingViewModel.lastIndexedAwb }?.apply {
                this.index = 999
                roomDb.reportingDao.W(this)
            }
            // Posts true after the revert; this class never posts false on loadingState.
            loadingState.postValue(true)
            // Clearing both fields lets the same AWB be indexed again at once. A second undo then
            // searches for an empty AWB.
            currentAwb = ""
            lastIndexedAwb = ""
            // Refreshes the count after the record is removed, then restores the idle message and
            // info text.
            updateScanStatus()
            errorMessage.postValue(n.Og.getStringRes())

            val infoText = SpannableStringBuilder()
            infoText.append(n.De.getStringRes())

            this@EcomSortingViewModel.infoText.postValue(SpannedString(infoText))
        }
    }

    fun resetAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reset all data for sorting flow
            roomDb.slotPlaceDao.L()?.forEach {
                roomDb.placeAddressDao.f(it.awbNumber)?.apply {
                    this.index = 999
                    roomDb.placeAddressDao.W(this)
                }
                roomDb.reportingDao.f(it.awbNumber)?.apply {
                    this.index = 999
                    roomDb.reportingDao.W(this)
                }
            }
            // Called only after every order has been reverted, since the loop needs the records
            // from L().
            roomDb.slotPlaceDao.q()
            currentAwb = ""
            lastIndexedAwb = ""
            // This call launches its own coroutine, so resetDone can be posted before the reload
            // has finished.
            fetchLatestInProgressOrders()
            resetDone.postValue(true)
        }
    }
}
