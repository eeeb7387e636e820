/*
 * Builds a flat list of summary rows for a batch of AWB numbers and one status type, and publishes
 * it with a matching title through LiveData. getStatusSummaryDataList runs on the IO dispatcher.
 * For each AWB it reads a reverse record through reportingDao and a forward record through
 * placeAddressDao, then keeps the seller orders that fit the type. For each seller group it
 * appends a header row, one row per order, and an empty spacer row between groups. Order rows take
 * their AWB text from formatAwbNumber and their status text from resolveStatusText, and the title
 * is posted by updateSummaryTitle once the list is posted.
 */
package com.miberel.gandalf.ecom.home.features.common.seller.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Pf.d
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
* Description: To show the status summary of selected orders
* */
class StatusSummaryViewModel : ViewModel() {

    /**
     * Holds the latest row list; each call to getStatusSummaryDataList replaces it whole rather
     * than appending to it.
     */
    private val summaryDataList = MutableLiveData<List<StatusSummaryData>>()
    /**
     * Holds the title for the last requested type, or an empty string when the type matched none
     * of the four known values.
     */
    private val summaryTitle = MutableLiveData<String>()

    /**
     * Returns the MutableLiveData itself, so observers receive each list posted from the
     * background coroutine.
     */
    fun getSummaryDataList() = summaryDataList

    /**
     * Rows keep the order of awbs. For TYPE_PICKED, if AWB A has two picked orders and AWB B has
     * one, the list is header(A, "2"), two AWB rows, an empty row, header(B, "1"), one AWB row.
     * Reverse records feed only the picked and unpicked types, and forward records only the
     * delivered and undelivered types, so any other type, including null, gives an empty list.
     */
    fun getStatusSummaryDataList(
        awbs: ArrayList<String>, type: String?,
    ) {
        // The database lookups run on Dispatchers.IO, which is why results are published with
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<StatusSummaryData>()
            for (awbNumber in awbs) {
                val ecomRevOrderData = RoomDb.getInstance().reportingDao
                    .m(awbNumber)
                // An AWB with no reverse record adds nothing here, but the forward lookup below
                // still runs for that AWB.
                if (ecomRevOrderData != null) {
                    val sellerName = ecomRevOrderData.customerDetails?.customerName ?: ""
                    when (type) {
                        "TYPE_PICKED" -> {
                            val selectedSellerOrderDataList = filterPickedOrders(ecomRevOrderData)

                            // A null seller order list counts as zero, so no header is written and
                            // the forEach below does nothing.
                            val sellerItemSize = selectedSellerOrderDataList?.size ?: 0

                            if (sellerItemSize > 0) {
                                // The spacer is added only when an earlier group exists, so the
                                // list never starts with an empty row.
                                if (list.isNotEmpty()) {
                                    list.add(createEmptyRow())
                                }
                                // The count is turned into text because createSellerNameRow takes
                                // it as a String.
                                list.add(createSellerNameRow(sellerName, sellerItemSize.toString()))

                            }
                            selectedSellerOrderDataList?.forEach {
                                list.add(createAwbRow(it, type))
                            }
                        }

                        "TYPE_UNPICKED" -> {
                            val selectedSellerOrderDataList = filterUnpickedOrders(ecomRevOrderData)

                            val sellerItemSize = selectedSellerOrderDataList?.size ?: 0
                            if (sellerItemSize > 0) {
                                if (list.isNotEmpty()) {
                                    list.add(createEmptyRow())
                                }
                                list.add(createSellerNameRow(sellerName, sellerItemSize.toString()))

                            }

                            selectedSellerOrderDataList?.forEach {
                                list.add(createAwbRow(it, type))
                            }

                        }
                    }


                }
                // This lookup runs whatever the reverse lookup found; for delivered and
                // undelivered types, only this block can add rows.
                val ecomFwdOrderData = RoomDb.getInstance().placeAddressDao
                    .m(awbNumber)
                if (ecomFwdOrderData != null) {
                    val sellerName = ecomFwdOrderData.customerDetails?.customerName ?: ""
                    when (type) {
                        "TYPE_DELIVERED" -> {
                            val selectedSellerOrderDataList = filterDeliveredOrders(ecomFwdOrderData)

                            val sellerItemSize = selectedSellerOrderDataList?.size ?: 0
                            if (sellerItemSize > 0) {
                                if (list.isNotEmpty()) {
                                    list.add(createEmptyRow())
                                }
                                list.add(createSellerNameRow(sellerName, sellerItemSize.toString()))
                            }
                            selectedSellerOrderDataList?.forEach {
                                list.add(createAwbRow(it, type))
                            }

                        }

                        "TYPE_UNDELIVERED" -> {
                            val selectedSellerOrderDataList =
                                filterUndeliveredOrders(ecomFwdOrderData)
                            val sellerItemSize = selectedSellerOrderDataList?.size ?: 0
                            if (sellerItemSize > 0) {
                                if (list.isNotEmpty()) {
                                    list.add(createEmptyRow())

                                }
                                list.add(createSellerNameRow(sellerName, sellerItemSize.toString()))

                            }

                            selectedSellerOrderDataList?.forEach {
                                list.add(createAwbRow(it, type))
                            }

                        }
                    }
                }
            }


            // The list is posted once, after every AWB has been handled, so observers never see a
            // partial summary.
            summaryDataList.postValue(list)

            updateSummaryTitle(type)
        }
    }

    /**
     * Uses the same isUndelivered check as the undelivered branch of resolveStatusText; returns
     * null when the record has no seller order list.
     */
    private fun filterUndeliveredOrders(ecomFwdOrderData: EcomFwdOrderData): List<EcomSellerOrderData>? {
        return ecomFwdOrderData.sellerOrderDataList?.filter {
            EcomFwdOrderData.isUndelivered(it)
        }
    }

    /**
     * Keeps only orders that pass isDeliveredSelected; a null seller order list stays null.
     */
    private fun filterDeliveredOrders(ecomFwdOrderData: EcomFwdOrderData): List<EcomSellerOrderData>? {
        return ecomFwdOrderData.sellerOrderDataList?.filter {
            EcomFwdOrderData.isDeliveredSelected(it)
        }
    }

    private fun filterUnpickedOrders(ecomRevOrderData: EcomRevOrderData): List<EcomSellerOrderData>? {
        // Unpicked means only not selected; any reject status is ignored.
        return ecomRevOrderData.sellerOrderDataList?.filter { !it.isSelected }
    }

    /**
     * Picked needs both selection and no reject status, so a selected order with a reject status
     * shows in neither the picked nor the unpicked summary.
     */
    private fun filterPickedOrders(ecomRevOrderData: EcomRevOrderData): List<EcomSellerOrderData>? {
        return ecomRevOrderData.sellerOrderDataList
            ?.filter { it.isSelected && it.rejectStatusRev.isNull() }
    }

    /**
     * Header row: only the seller name and count are filled, and the AWB and status slots are
     * null.
     */
    private fun createSellerNameRow(sellerName: String?, itemSize: String?) =
        StatusSummaryData(null, null, sellerName, itemSize, StatusSummaryRowType.ROW_SELLER_NAME)

    /**
     * Spacer row that carries only its row type.
     */
    private fun createEmptyRow() =
        StatusSummaryData(null, null, null, null, StatusSummaryRowType.ROW_EMPTY)

    /**
     * Order row: AWB and status text are filled, and the seller slots are null; type is passed on
     * so the status wording can depend on the summary type.
     */
    private fun createAwbRow(
        data: EcomSellerOrderData,
        type: String?,
    ) = StatusSummaryData(
        formatAwbNumber(data),
        resolveStatusText(data, type),
        null,
        null,
        StatusSummaryRowType.ROW_AWB,
    )

    /**
     * Adds the connected AWB in brackets when present. For example, awbNumber 123 with
     * connectedAwbNumber 456 gives "123 (456)"; without one the result is "123".
     */
    private fun formatAwbNumber(data: EcomSellerOrderData): String {
        val awbNumberBuilder = StringBuilder()
        awbNumberBuilder.append(data.awbNumber)
        data.connectedAwbNumber?.let {
            awbNumberBuilder.append(" ($it)")
        }

        return awbNumberBuilder.toString()
    }

    private fun resolveStatusText(
        data: EcomSellerOrderData,
        type: String?,
    ): String {
        // Every flag is computed up front for each row, so all of these helpers run even when an
        // early branch of the when picks the text.
        val isSelected = data.isSelected
        // Safe calls pass null into these checks when rejectStatusRev is null.
        val isOnHold = EcomRevOrderData.isOnHold(data.rejectStatusRev?.orderStatus)
        val isPacketMisMatched = EcomRevOrderData.isPacketIdNotFound(data.rejectStatusRev?.remarks) ||
            EcomFwdOrderData.isPacketIdNotAvailable(data)
        val isMismatchReportedByApp = EcomRevOrderData.isPacketIdMismatch(data.rejectStatusRev?.remarks) ||
            EcomFwdOrderData.isPacketIdMismatch(data)

        val isProductMisMatched = EcomFwdOrderData.isProductMismatchRemark(data)
        val isTamperedSellerRejected = EcomFwdOrderData.isTamperedSellerRejected(data)
        val isNonTamperedSellerRejected = EcomFwdOrderData.isNonTamperedSellerRejected(data)

        val isPacketMismatchedOrPacketIdNotFoundAppRemarks =
            EcomFwdOrderData.isIntactAndPacketIdNotFound(data)

        val isPacketIdMismatchedOrPacketIdMismatchedAppRemarks =
            EcomFwdOrderData.isIntactAndPacketIdMismatch(data)

        val isTamperedPacketIdMismatched = EcomFwdOrderData.isTamperedAndPacketIdMismatched(data)
        val isTamperedPacketIdNotFound = EcomFwdOrderData.isTamperedAndPacketIdNotFound(data)

        val isProductAndPacketIdMismatched = EcomFwdOrderData.isProductMismatchAndPacketIdMismatched(data)
        val isProductAndPacketIdNotFound = EcomFwdOrderData.isProductMismatchAndPacketIdNotFound(data)

        val isPacketMatchedWithIntactScan = EcomFwdOrderData.isIntactDelivery(data) ||
            EcomFwdOrderData.isIntactDeliveryPackageIdScan(data)

        val isTamperedPacketMatchedWithIntactScan = EcomFwdOrderData.isTamperedDelivery(data) ||
            EcomFwdOrderData.isTamperedDeliveryPackageIdScan(data)

        val isUndelivered = EcomFwdOrderData.isUndelivered(data)

        // Branches are tested top to bottom and the first true one wins. Cancellation beats
        // everything, then on-hold, then the plain selected case. For example, a row that is both
        // packet-mismatched and product-mismatched shows the packet text.
        return when {
            data.isCancelled -> getStringRes(n.jj)
            isOnHold -> "Large Shipment"
            // Selected without any reject status: plain picked / delivered text
            data.isSelected && data.rejectStatusRev.isNull() && data.status.isNull() -> when (type) {
                "TYPE_PICKED" -> getStringRes(n.Td)
                "TYPE_DELIVERED" -> if (data.isTampered) {
                    // The tampered marker is added straight after the resource text, with no
                    // space.
                    getStringRes(n.K3) + "(Tampered)"
                } else {
                    getStringRes(n.K3)
                }
                else -> getStringRes(n.Td)
            }
            // An app-reported mismatch is tested before not-found, so when both hold the text is
            // "Packet Id Mismatch".
            isMismatchReportedByApp -> "Packet Id Mismatch"
            isPacketMisMatched -> "Packet Id Not Found"
            isProductMisMatched -> getStringRes(n.gf)
            isTamperedSellerRejected -> getStringRes(n.aj)
            isNonTamperedSellerRejected -> getStringRes(n.m6)

            isPacketMismatchedOrPacketIdNotFoundAppRemarks ->
                "Intact & Packet Id Not Found"
            isPacketIdMismatchedOrPacketIdMismatchedAppRemarks ->
                "Intact & Packet Id Mismatched"

            isTamperedPacketIdNotFound ->
                "Tampered & Packet Id Not Found"
            isTamperedPacketIdMismatched ->
                "Tampered & Packet Id Mismatched"

            isProductAndPacketIdNotFound ->
                "Product Mismatched & Packet Id Not Found"
            isProductAndPacketIdMismatched ->
                "Product & Packet Id Mismatched"

            // Intact and tampered matched scans give the same text here, unlike the plain selected
            // branch, which adds "(Tampered)" only for TYPE_DELIVERED.
            isPacketMatchedWithIntactScan ->
                getStringRes(n.K3)
            isTamperedPacketMatchedWithIntactScan -> getStringRes(n.K3)
            isUndelivered -> getStringRes(n.tb)
            // Reached only when no flag above matched. An unselected order stops here, while a
            // selected one falls through to the raw reject order status, or an empty string when
            // there is none.
            !isSelected -> getStringRes(n.Sa)
            else -> data.rejectStatusRev?.orderStatus ?: ""
        }
    }

    /**
     * Maps each of the four types to one title string; any other value, including null, posts an
     * empty title.
     */
    private fun updateSummaryTitle(type: String?) {
        var title = ""
        when (type) {
            "TYPE_PICKED" -> {
                title += getStringRes(d.f)
            }

            "TYPE_UNPICKED" -> {
                title += getStringRes(d.m)
            }

            "TYPE_DELIVERED" -> {
                title += getStringRes(d.c)
            }

            "TYPE_UNDELIVERED" -> {
                title += getStringRes(d.l)
            }

            else -> title = ""
        }

        summaryTitle.postValue(title)
    }

    /**
     * Returns the title LiveData, which holds no value until the first summary request finishes.
     */
    fun getSummaryTitle() = summaryTitle
}
