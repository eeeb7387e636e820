/*
 * Builds the delivery request for an exchange order and hands it to markExchangeOrder. On an IO
 * coroutine it fills a blank recipient name or phone from the order's customer details. If the
 * order has an exchange AWB, it loads that reverse order and turns each SKU's QC entries into
 * SkuDetail and QcDetail items, taking the pickup barcode from the same record. It then combines
 * these with the device location into a CustomerOrderDeliveredRequestData.
 */
package com.miberel.gandalf.ecom.forward.features.recipient

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Zn.DateTimeUtils as DateFormatter
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.QcDetail
import com.miberel.gandalf.ecom.core.data.reverse.SkuDetail
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.gandalf.ecom.base.utils.resolveAwbNumber
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class RecipientDetailsViewModel(roomDb: RoomDb) : ForwardOrderViewModel(roomDb) {

    fun createExchangeOrderRequest(
        order: EcomFwdOrderData, name: String, phone: String,
        otp: String?, deliveredOptionType: String,
        location: Location, imageCount: Int?
    ) {
        // The work runs on Dispatchers.IO because it reads Room, and the method returns before the
        // request is sent.
        viewModelScope.launch(Dispatchers.IO) {
            var customerName = name
            var customerPhone = phone
            // An empty name falls back to the stored customer name, and to "" when the order has
            // no customer details.
            customerName = if (customerName.isEmpty()) order.customerDetails?.customerName ?: "" else customerName
            customerPhone = if (customerPhone.isEmpty()) order.customerDetails?.customerContact ?: "" else customerPhone

            val ecomFwdSkuDetailDataList: MutableList<SkuDetail> = mutableListOf()
            var pickupBarcode: String? = null
            // With no exchange AWB, skuDetails stays an empty list and barcode stays null.
            order.exchangeAwbNumber?.let {
                val ecomFwdOrderWithDetailData = database.getReportingDao().getRevOrderByAwb(awbNumber = it)
                ecomFwdOrderWithDetailData?.ecomSkuDetailData?.let { ecomFwdSkuDetailData ->
                    ecomFwdSkuDetailData.forEach { ecomSkuDetailData ->
                        val ecomQcDetailDataList: MutableList<QcDetail> = mutableListOf()
                        // The count is overwritten for each QC entry, so it ends as the size of
                        // the last non-null productPhotos list.
                        var photoCount = 0
                        ecomSkuDetailData.ecomQcDetailData.forEach { ecomQcDetailData ->
                            ecomQcDetailData.productPhotos?.let { photos -> photoCount = photos.size }
                            // A null value counts as both "no" and "yes". So with a null value and
                            // an expected "yes", the check fails. A value of "Yes" against an
                            // expected "No" does not fail.
                            val isValueNo = ecomQcDetailData.value?.contains("no", ignoreCase = true) ?: true
                            val isValueYes = ecomQcDetailData.value?.contains("yes", ignoreCase = true) ?: true
                            val isValueInList = ecomQcDetailData.value == ecomQcDetailData.ecomOperationData.expectedValue
                            // a check fails when its value differs from the expected one and is a "no" or not a "yes"
                            ecomQcDetailDataList.add(
                                QcDetail(ecomQcDetailData.group, ecomQcDetailData.id,
                                    ecomQcDetailData.ecomOperationData.name, ((isValueNo && !isValueInList) || (!isValueInList && !isValueYes)),
                                    ecomQcDetailData.sequence, ecomQcDetailData.value)
                            )
                        }
                        // The SKU id is narrowed with toInt().
                        ecomFwdSkuDetailDataList.add(
                            SkuDetail(ecomSkuDetailData.id.toInt(), ecomQcDetailDataList, photoCount, ecomSkuDetailData.failedText)
                        )
                    }
                }
                // This stays null when no reverse order matches the AWB.
                pickupBarcode = ecomFwdOrderWithDetailData?.pickupBarcode
            }

            // Accuracy is rounded to the nearest whole unit and the fix time is formatted as a
            // string.
            val ecomOrderRequest = CustomerOrderDeliveredRequestData(
                deliveryLatitude = location.latitude, deliveryLongitude = location.longitude, locAccuracy = location.accuracy.roundToInt(),
                locTime = DateFormatter.epochTimeToString(location.time), null, orderId = order.id, otp = otp, recipientName = customerName,
                recipientPhoneNo = customerPhone, recipientType = deliveredOptionType,
                skuDetails = ecomFwdSkuDetailDataList, barcode = pickupBarcode, imageType = EcomFwdOrderData.resolveAwbNumber(order),
                imageCount = imageCount, packetId = null, null
            )
            markExchangeOrder(orders = arrayListOf(order), requestBody = ecomOrderRequest)
        }
    }
}
