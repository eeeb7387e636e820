/*
 * Drives a barcode sorting screen that gives each forward or reverse order a sequential sort index
 * and saves it through the Room DAOs. fetchLatestInProgressOrders loads both order lists and
 * builds sellerLinks, so a scanned seller AWB resolves to the order that contains it.
 * processBarcode passes each scan through a mutex into findAndUpdateOrder. There, each new
 * allocation takes the highest stored index plus one, writes it to the order, its seller orders
 * and the allocator table, and posts status, count and address text through LiveData.
 * undoLastScannedAwb reverts only the latest allocation, and resetAllData returns every allocated
 * order to the unsorted value 999.
 */
package `in`.miberel.gandalf.features.ecom.common.home.sorting

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spannable
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.ecom.common.EcomBaseViewModel
import `in`.miberel.gandalf.features.ecom.common.models.EcomOrderIndexData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class EcomSortingViewModel: EcomBaseViewModel() {
    /**
     * Counts indices allocated by this instance; neither undo nor reset lowers it.
     */
    var scannedCount = 0
    /**
     * AWB of the order the last scan resolved to, whether it was newly indexed or already sorted;
     * an immediate repeat of it is ignored.
     */
    private var lastScannedAwb = ""
    /**
     * AWB of the most recent order that received a new index, and the only allocation
     * undoLastScannedAwb can revert.
     */
    private var lastIndexedAwb = ""
    /**
     * True after a new allocation, false when the scanned order was already sorted; values are
     * posted from the IO dispatcher.
     */
    val scanStatus = MutableLiveData<Boolean>()
    val undoStatus = MutableLiveData<Boolean>()
    val resetDone = MutableLiveData<Boolean>()
    val sortedCount = MutableLiveData<CharSequence>()
    val statusMessage = MutableLiveData<String>()
    val scanResultText = MutableLiveData<CharSequence>()
    /**
     * Replaced wholesale by fetchLatestInProgressOrders; findAndUpdateOrder changes index on these
     * objects so later lookups see it without a reload.
     */
    var forwardOrders: List<EcomFwdOrderData> = ArrayList()
    var reverseOrders: List<EcomRevOrderData> = ArrayList()
    /**
     * Appended to on each fetchLatestInProgressOrders call, so lookups use firstOrNull and take
     * the earliest matching link.
     */
    val sellerLinks: ArrayList<AwbLink> = ArrayList()
    /**
     * Held for a whole findAndUpdateOrder call, so two quick scans cannot both read the same max
     * index and get the same number.
     */
    private val scanMutex = Mutex()

    // Links a seller shipment's AWB to the AWB of the order that contains it
    class AwbLink(private val awbNumber: String, private val primaryId: String){
        fun getAwbNumber2(): String {
            return awbNumber
        }
        fun getPrimaryId(): String {
            return primaryId
        }
    }

    fun processBarcode(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            scanMutex.withLock { findAndUpdateOrder(barcode) }
        }
    }

    /**
     * For every AWB in the allocator table, both the forward and reverse tables are searched, and
     * the order and each seller order it lists go back to 999.
     */
    fun resetAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            val scans = roomDb.indexAllocatorDao().getAll()
            scans?.forEach {
                roomDb.forwardOrderDao().findByAwb(it.awbNumber)?.apply {
                    this.index = 999
                    roomDb.forwardOrderDao().updateAll(this)
                    sellerOrderDataList?.forEach { seller ->
                        roomDb.forwardOrderDao().findByAwb(seller.awbNumber)?.apply {
                            this.index = 999
                            roomDb.forwardOrderDao().updateAll(this)
                        }
                    }
                }
                roomDb.ecomRevOrderDao().findByAwb(it.awbNumber)?.apply {
                    this.index = 999
                    roomDb.ecomRevOrderDao().updateAll(this)
                    sellerOrderDataList?.forEach { seller ->
                        roomDb.ecomRevOrderDao().findByAwb(seller.awbNumber)?.apply {
                            this.index = 999
                            roomDb.ecomRevOrderDao().updateAll(this)
                        }
                    }
                }
            }
            // Cleared only after the loop above, which reads this table to find the orders to
            // reset.
            roomDb.indexAllocatorDao().deleteAll()
            lastScannedAwb = ""
            // This launches its own coroutine, so resetDone can be posted before the lists are
            // reloaded.
            fetchLatestInProgressOrders()
            resetDone.postValue(true)
        }
    }

    fun undoLastScannedAwb() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the most recent allocation can be undone, because lastIndexedAwb is cleared
            // afterwards. A scan of an already sorted order allocates nothing and leaves it.
            roomDb.indexAllocatorDao().deleteByAwb(lastIndexedAwb)
            // Matched in memory; setting the object back to 999 makes the next scan of this order
            // allocate again.
            forwardOrders.firstOrNull { it.awbNumber == lastIndexedAwb }?.apply {
                this.index = 999
                roomDb.forwardOrderDao().updateAll(this)
            }
            reverseOrders.firstOrNull { it.awbNumber == lastIndexedAwb }?.apply {
                this.index = 999
                roomDb.ecomRevOrderDao().updateAll(this)
            }
            undoStatus.postValue(true)
            lastScannedAwb = ""
            lastIndexedAwb = ""
            // After the delete, the max index drops by one, for example from 5 to 4, and the count
            // shows 4 / n.
            updateScanStatus()
            statusMessage.postValue(getStringRes(R.string.scan_the_shipment))
            val spannable = SpannableStringBuilder()
            spannable.append(getStringRes(R.string.please_scan_the_shipment_barcode_to_start_sorting))
            scanResultText.postValue(SpannedString(spannable))
        }
    }

    private suspend fun updateScanStatus() {
        // The highest index stands in for the sorted count, because indices are handed out as 1,
        // 2, 3 and only the newest is undone; an empty table gives 0.
        val itemsScanned = roomDb.indexAllocatorDao().getMaxIndex() ?: 0
        val spannable = SpannableStringBuilder()
        spannable.append(getStringRes(R.string.sorted_shipments) + " : ")
        val gear1 = ForegroundColorSpan(Color.BLACK)
        var start = spannable.length
        spannable.append(itemsScanned.toString())
        spannable.append(" / ")
        // The total combines both lists, so 8 forward and 4 reverse orders with max index 5 show
        // "5 / 12".
        spannable.append((forwardOrders.size + reverseOrders.size).toString())
        // The span starts after the label, so only the numbers turn black.
        spannable.setSpan(gear1, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sortedCount.postValue(SpannedString(spannable))
    }

    fun fetchLatestInProgressOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result from getAll keeps the previous list.
            roomDb.forwardOrderDao().getAll()?.let { orders ->
                forwardOrders = orders
                forwardOrders.forEach {
                    it.sellerOrderDataList?.forEach { sellerDetail ->
                        sellerLinks.add(AwbLink(sellerDetail.awbNumber, it.awbNumber))
                    }
                }
            }
            roomDb.ecomRevOrderDao().getAll()?.let { orders ->
                reverseOrders = orders
                reverseOrders.forEach {
                    it.sellerOrderDataList?.forEach { sellerDetail ->
                        sellerLinks.add(AwbLink(sellerDetail.awbNumber, it.awbNumber))

                    }
                }
            }
            // Runs after both lists are assigned, so the total uses the new sizes.
            updateScanStatus()
            statusMessage.postValue(getStringRes(R.string.scan_the_shipment))
            val spannable = SpannableStringBuilder()
            spannable.append(getStringRes(R.string.please_scan_the_shipment_barcode_to_start_sorting))
            scanResultText.postValue(SpannedString(spannable))
        }
    }



    private suspend fun findAndUpdateOrder(awb: String) {
        // A blank barcode or a repeat of the last resolved AWB does nothing, which drops double
        // reads from the scanner.
        if(awb.isBlank() || awb == lastScannedAwb) return
        // Tries a direct AWB match first, then treats the barcode as a seller AWB and maps it
        // through sellerLinks; a link whose order is not in forwardOrders gives null.
        var matchedForwardItem = forwardOrders.firstOrNull {
            it.awbNumber == awb
        } ?: sellerLinks.firstOrNull { it.getAwbNumber2() == awb }
            ?.let { link -> forwardOrders.find { it.awbNumber == link.getPrimaryId() } }

        // An index of 999 marks an order that has not been sorted yet
        matchedForwardItem?.let { tempData ->
            if(tempData.index != 999 && tempData.index <= 5000) {
                // A forward order counts as sorted when its index is not 999 and is at most 5000;
                // an index above 5000 is reallocated like 999. Scanning a seller barcode stores
                // the parent AWB, so repeating it passes the early return and stops here without
                // posting false again.
                if(lastScannedAwb != tempData.awbNumber) {
                    Timber.e( "Matched and already indexed")
                    scanStatus.postValue(false)
                    lastScannedAwb = tempData.awbNumber
                }
            } else {
                Timber.d("Matched and not indexed")
                val itemIndex = forwardOrders.indexOf(tempData)
                // Next index is max plus one, for example 4 becomes 5, or 1 on an empty table.
                tempData.index = (roomDb.indexAllocatorDao().getMaxIndex() ?: 0) + 1
                forwardOrders[itemIndex].index = tempData.index
                roomDb.forwardOrderDao().updateAll(forwardOrders[itemIndex])
                // Seller orders get the parent's index in the database, so any of their barcodes
                // leads to the same slot.
                tempData.sellerOrderDataList?.forEach {
                    roomDb.forwardOrderDao().findByAwb(it.awbNumber)?.apply {
                        this.index = tempData.index
                        roomDb.forwardOrderDao().updateAll(this)
                    }
                }
                Timber.d( "Added new index : ${tempData.awbNumber} : ${tempData.index}")
                // Only the parent AWB is recorded, so the sorted count rises by one per order,
                // however many seller orders it has.
                roomDb.indexAllocatorDao().insert(
                    EcomOrderIndexData(tempData.awbNumber, tempData.index, true)
                )
                // lastScannedAwb blocks an immediate repeat, and lastIndexedAwb makes this order
                // the undo target.
                lastScannedAwb = tempData.awbNumber
                lastIndexedAwb = tempData.awbNumber
                scanStatus.postValue(true)
                updateScanStatus()
                statusMessage.postValue(getStringRes(R.string.scanned_and_saved))
                val spannable = SpannableStringBuilder()
                // The address is appended unstyled, and the span covers only the appended ",
                // pincode" part.
                tempData.customerDetails?.customerAddress?.let { spannable.append(it) }
                val gear1 = ForegroundColorSpan(Color.BLACK)
                val start = spannable.length
                tempData.customerDetails?.pincode?.let { spannable.append(", $it") }
                spannable.setSpan(gear1, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                scanResultText.postValue(SpannedString(spannable))
                scannedCount++
            }
        }

        // Runs even when a forward order matched, so an AWB present in both lists is handled in
        // each.
        val matchedReverseItem = reverseOrders.firstOrNull { it.awbNumber == awb } ?: sellerLinks.firstOrNull { it.getAwbNumber2() == awb }
            ?.let { link -> reverseOrders.find { it.awbNumber == link.getPrimaryId() } }

        // For reverse orders, any index other than 999 counts as already sorted, with no upper
        // bound.
        matchedReverseItem?.let { tempData ->
            if(tempData.index != 999 ) {
                if(lastScannedAwb != tempData.awbNumber) {
                    Timber.e( "Matched and already indexed")
                    scanStatus.postValue(false)
                    lastScannedAwb = tempData.awbNumber
                }
            } else {
                Timber.d("Matched and not indexed")
                val itemIndex = reverseOrders.indexOf(tempData)
                // Same max-plus-one rule as forward orders; here seller records are written before
                // the parent row.
                tempData.index = (roomDb.indexAllocatorDao().getMaxIndex() ?: 0) + 1
                reverseOrders[itemIndex].index = tempData.index
                tempData.sellerOrderDataList?.forEach {
                    roomDb.ecomRevOrderDao().findByAwb(it.awbNumber)?.apply {
                        this.index = tempData.index
                        roomDb.ecomRevOrderDao().updateAll(this)
                    }
                }
                roomDb.ecomRevOrderDao().updateAll(reverseOrders[itemIndex])
                Timber.d( "Added new index : ${tempData.awbNumber} : ${tempData.index}")
                roomDb.indexAllocatorDao().insert(
                    EcomOrderIndexData(tempData.awbNumber, tempData.index, true)
                )
                lastScannedAwb = tempData.awbNumber
                lastIndexedAwb = tempData.awbNumber
                scanStatus.postValue(true)
                updateScanStatus()
                statusMessage.postValue(getStringRes(R.string.scanned_and_saved))
                val spannable = SpannableStringBuilder()
                tempData.customerDetails?.customerAddress?.let { spannable.append(it) }
                val gear1 = ForegroundColorSpan(Color.BLACK)
                val start = spannable.length
                tempData.customerDetails?.pincode?.let { spannable.append(", $it") }
                spannable.setSpan(gear1, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                scanResultText.postValue(SpannedString(spannable))
                scannedCount++
            }
        }


    }
}
