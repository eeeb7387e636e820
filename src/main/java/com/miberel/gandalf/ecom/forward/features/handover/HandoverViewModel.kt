/*
 * Loads the recipient options and a stored forward order, then builds the request that records a
 * handover by delivery or by exchange. Loading runs on an IO coroutine, and results reach
 * observers through LiveData postValue, which works off the main thread. submitDeliveredOrder
 * builds its request from the order, the device location and the chosen option, then passes it to
 * markCustomerOrdersDelivered. createExchangeOrderRequest first reads the linked reverse order
 * through the reporting DAO to gather its pickup barcode and per-SKU QC results, then calls
 * markExchangeOrder.
 */
package com.miberel.gandalf.ecom.forward.features.handover

import com.miberel.gandalf.ecom.base.utils.*
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.microsoft.clarity.Zn.DateTimeUtils
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.QcDetail
import com.miberel.gandalf.ecom.core.data.reverse.SkuDetail
import com.miberel.gandalf.ecom.forward.features.handover.models.HandoverOptionsData
import com.miberel.gandalf.ecom.forward.features.handover.models.HandoverRecipientData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HandoverViewModel(roomDb: RoomDb) : ForwardOrderViewModel(roomDb) {

    /**
     * Starts at -1, which is not a valid list position.
     */
    var selectedIndex = -1
    val recipients = MutableLiveData<List<HandoverOptionsData>>()
    val orderData = MutableLiveData<EcomFwdOrderData>()


    /**
     * Parses the string from RiderPreferences.B().p() with Gson into HandoverRecipientData. If the
     * result is null, HandoverOptionsData.defaultOptions() is posted instead, so recipients always
     * receives some list.
     */
    private fun loadRecipients() {
        val json = RiderPreferences.B().p()
        val receipientDataAdded =
            GsonInstrumentation.fromJson<HandoverRecipientData>(Gson(), json, HandoverRecipientData::class.java)
        if (receipientDataAdded != null) {
            recipients.postValue(receipientDataAdded.list)
        } else {
            recipients.postValue(HandoverOptionsData.defaultOptions())
        }
    }

    /**
     * Recipients are loaded before the order lookup, in the same IO coroutine. When no order
     * matches the AWB, orderData is not posted, and observers keep whatever value they last saw.
     */
    fun getOrderFromDb(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadRecipients()
            val order = database.getPlaceAddressDao().getOrderByAwb(awbNumber)
            if (order != null) {
                orderData.postValue(order)
            }
        }
    }

    /**
     * Runs on the caller's thread and uses no database. Missing customer details become empty
     * strings. The order id goes in as a one-element list, and the exchange-only fields are null.
     */
    fun submitDeliveredOrder(
        order: EcomFwdOrderData,
        otp: String?,
        deliveredOptionType: String,
        location: Location
    ) {
        val customerName = order.customerDetails?.customerName ?: ""
        val customerLandLine = order.customerDetails?.customerContact ?: ""
        // Accuracy is rounded to whole units, so 12.6 becomes 13. A null podPhotos list counts as
        // 0 photos.
        val requestData =
            CustomerOrderDeliveredRequestData(
                location.latitude,
                location.longitude,
                location.accuracy.roundToInt(),
                DateTimeUtils.m(location.time),
                arrayListOf(order.id),
                null,
                otp,
                customerName,
                customerLandLine,
                deliveredOptionType,
                null,
                null,
                EcomFwdOrderData.getCustomerOrderId(order),
                order.podPhotos?.size ?: 0,
                order.inputPacketId,
                order.packetIdStatus
            )

        markCustomerOrdersDelivered(arrayListOf(order), requestData)
    }

    /**
     * Everything runs on Dispatchers.IO because the reverse order is read from the database. If
     * exchangeAwbNumber is null or no reverse order matches it, the request is still sent, with an
     * empty SKU list and a null pickup barcode.
     */
    fun createExchangeOrderRequest(
        order: EcomFwdOrderData,
        otp: String?,
        deliveredOptionType: String,
        location: Location
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // QC details of the exchange order's SKUs
            var exchangeSkuDetailsList: ArrayList<SkuDetail> = ArrayList()

            var customerName: String = ""
            var customerLandLine: String = ""
            var pickUpBarcode: String? = null

            order.customerDetails?.let { customerDetails ->
                customerDetails.customerName?.let {
                    customerName = it
                }
                customerDetails.customerContact?.let {
                    customerLandLine = it
                }
            }

            // Pickup barcode
            order.exchangeAwbNumber?.let {

                val rev_order = database.getReportingDao().getOrderByAwb(it)

                rev_order?.pickupBarcode?.let {
                    pickUpBarcode = it
                }

                // Exchange SKU QC attributes
                rev_order?.let {

                    it.ecomSkuDetailData?.forEach { sku_detail ->
                        var qcDetailList: ArrayList<QcDetail> = ArrayList()
                        // Each record with non-null productPhotos overwrites this count. It ends
                        // as the size of the last such record's list, or 0 if there is none.
                        var photosCount: Int = 0

                        sku_detail.ecomQcDetailData.forEach { qcRecord ->

                            qcRecord.productPhotos?.let {
                                photosCount = it.size
                            }

                            // A null value makes both isNo and isYes true.
                            val isNo = qcRecord.value?.equals("no", ignoreCase = true) ?: true
                            val isYes =
                                qcRecord.value?.equals("yes", ignoreCase = true) ?: true
                            val isMatching = qcRecord.value == qcRecord.ecomOperationData.expectedValue

                            // This reduces to: the value differs from expectedValue and is not
                            // "yes" in any case. For example, value "Yes" with expected "No"
                            // passes. Value "no" with expected "No" fails, because the match is
                            // case-sensitive. A null value fails unless expectedValue is also
                            // null.
                            val isFailed =
                                (isNo && !isMatching) || (!isMatching && !isYes)
                            qcDetailList.add(
                                QcDetail(
                                    qcRecord.group,
                                    qcRecord.id,
                                    qcRecord.ecomOperationData.name, isFailed, qcRecord.sequence,
                                    qcRecord.value
                                )
                            )
                        }

                        val skuDetail = SkuDetail(
                            sku_detail.id.toInt(),
                            qcDetailList,
                            photosCount,
                            sku_detail.failedText
                        )

                        exchangeSkuDetailsList.add(skuDetail)
                    }
                }
            }

            // Unlike the delivered request, this passes order.id as a single value rather than a
            // list. It also carries the SKU QC list and pickup barcode, and leaves the photo-count
            // and packet fields null.
            val requestData =
                CustomerOrderDeliveredRequestData(
                    location.latitude,
                    location.longitude,
                    location.accuracy.roundToInt(),
                    DateTimeUtils.m(location.time),
                    null,
                    order.id,
                    otp,
                    customerName,
                    customerLandLine,
                    deliveredOptionType,
                    exchangeSkuDetailsList,
                    pickUpBarcode,
                    EcomFwdOrderData.getCustomerOrderId(order),
                    null, null, null
                )

            markExchangeOrder(arrayListOf(order), requestData)
        }
    }
}
