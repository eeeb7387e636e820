/*
 * Models a reverse-pickup order that is read from JSON with Gson and passed between Android
 * components as a Parcelable, and gives it a companion of status and count helpers. Each count
 * helper reads a list of EcomSellerOrderData and checks, per item, isSelected, isCancelled and the
 * orderStatus or remarks of rejectStatusRev. The three build methods pass
 * order.sellerOrderDataList to those counts and wrap the result in a styled two-line label. The
 * companion's only shared state is its three status lists; every helper is a pure function of its
 * arguments.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.forward.NcIvrConfigData
import com.miberel.gandalf.ecom.core.data.forward.otp.Configs
import com.miberel.gandalf.ecom.core.data.forward.otp.WhatsAppDetails

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EcomRevOrderData(
    @SerializedName("status") var status: String?,
    @SerializedName("runsheet") var runsheet: Int?,
    @SerializedName("created") var created: String?,
    @SerializedName("hub_name") var hubName: String?,
    @SerializedName("qc_enabled") var qcEnabled: Boolean?,
    @SerializedName("pickup_type") var pickupType: String?,
    @SerializedName("client_name") var clientName: String?,
    @SerializedName("awb_list") var awbList: List<String>?,
    @SerializedName("kyc_required") var kycRequired: Boolean?,
    @SerializedName("slot_end_time") var slotEndTime: String?,
    @SerializedName("status_display") var statusDisplay: String?,
    @SerializedName("reference_code") var referenceCode: String?,
    @SerializedName("client_order_id") var clientOrderId: String?,
    @SerializedName("slot_start_time") var slotStartTime: String?,
    @SerializedName("awb_number") var awbNumber: String,
    @SerializedName("qc_required_flag") var qcRequiredFlag: Boolean?,
    @SerializedName("sku_images_required") var skuImagesRequired: Boolean?,
    @SerializedName("customer_direct_call") var customerDirectCall: Boolean?,
    @SerializedName("qc_fail_pickup_enabled") var qcFailPickupEnabled: Boolean?,
    @SerializedName("customer_details") var customerDetails: EcomCustomerDetails?,
    @SerializedName("partial_pickup_disabled") var partialPickupDisabled: Boolean?,
    @SerializedName("sku_details") var ecomSkuDetailData: List<EcomSkuDetailData>?,
    @SerializedName("pickup_signature_enabled") var pickupSignatureEnabled: Boolean?,
    @SerializedName("awb_orders_list") var sellerOrderDataList: List<EcomSellerOrderData>?,
    @SerializedName("is_clubbing_enabled") var isClubbingEnabled: Boolean?,
    @SerializedName("barcode_required") var isBarcodeRequired: Boolean?,
    @SerializedName("configs") var configs: Configs?,
    @SerializedName("whatsapp_details") var whatsappDetails: WhatsAppDetails?,
    var kycBackPath: String?,
    var kycFrontPath: String?,
    var oldMissedCallCount: Int?,
    var calledCustomer: Boolean?,
    var index: Int = 999,
    var podPhotos: ArrayList<String>?,
    var pickupBarcode: String?,
    var isExchangeOrder: Boolean?,
    @SerializedName("otp_data") var otpStatusData : OtpData?,
    @SerializedName("cancelled_awb_list") var cancelledAwbList: ArrayList<String>?,
    @SerializedName("is_ivr_enabled") var isIvrEnabled: Boolean?,
    @SerializedName("ivr_status") var ivrStatus: Boolean?,
    @SerializedName("ivr_last_call_time") var ivrLastCallTime: Boolean?,
    @SerializedName("nc_ivr_config") var ncIvrConfig: NcIvrConfigData?,
    @SerializedName("order_tags") var orderTags: ArrayList<String?>?,
) : Parcelable {

    // Holds constants and stateless helpers, so they can be called without an order instance.
    companion object {
        const val ORDER_STATUS_OFP = "OFP"
        const val LARGE_SHIPMENT = "Large Shipment"
        const val RESCHEDULE = "Reschedule"
        /**
         * Display text paired with a numeric sub-remark id. Only 68 and 69 are compared in this
         * file, against rejectStatusRev.remarks.
         */
        const val SUB_REMARK_ID_RESCHEDULE = 16
        const val REGULAR_PICKUP = "regular"
        const val SLOT_PICKUP = "slot"

        /**
         * Lowercase status codes, compared by exact, case-sensitive equality, so ORDER_STATUS_OFP
         * ("OFP") never matches STATUS_OFP ("ofp") in these helpers.
         */
        const val STATUS_OFP = "ofp"
        const val STATUS_NA = "na"
        const val STATUS_PENDING = "pending"
        const val STATUS_NC = "nc"
        const val STATUS_CID = "cid"
        const val STATUS_NEW = "new"
        const val STATUS_ASSIGNED_FOR_PICKUP = "assigned_for_pickup"
        const val STATUS_CANCELLED = "cancelled_by_customer"
        const val STATUS_QC_FAILED = "qc_failed"
        const val STATUS_PICKED = "picked"
        const val STATUS_ON_HOLD = "on_hold"
        const val STATUS_ON_HOLD_ID = 11

        /**
         * Display-text variants of cancellation and packet-id reasons, with the sub-remark ids
         * that go with them.
         */
        const val STATUS_CANCELLED_BY_CUSTOMER = "Cancelled by customer"
        const val STATUS_CANCELLED_BY_CLIENT = "Cancelled By Client"
        const val SUB_REMARK_ID_CANCELLED_BY_CLIENT = 61
        const val PACKET_ID_MISMATCH = "Packet Id Mismatch"
        const val SUB_REMARK_ID_PACKET_ID_MISMATCH = 68
        const val PACKET_ID_NOT_FOUND = "Packet Id Not Found"
        const val SUB_REMARK_ID_PACKET_ID_NOT_FOUND = 69

        const val CUSTOMER_PICKUP_STRING = "Customer Pickup"
        const val SELLER_PICKUP_STRING = "Seller Pickup"

        /**
         * Numeric pickup codes. pickupTypeName does not compare against them; it only tests
         * whether a code is above zero.
         */
        const val CUSTOMER_PICKUP = 1
        const val SELLER_PICKUP  = 2

        /**
         * Code groups used to bucket orders by state. The lists are mutable and private, and reach
         * callers only through the getters below.
         */
        private val STATUS_IN_PROGRESS_ARRAY  = arrayListOf(
            STATUS_NEW,
            STATUS_ASSIGNED_FOR_PICKUP,
            STATUS_OFP
        )

        private val STATUS_COMPLETED_ARRAY = arrayListOf(
            STATUS_PICKED
        )

        private val STATUS_REJECTED_ARRAY = arrayListOf(
            STATUS_CID,
            STATUS_CANCELLED,
            STATUS_NC,
            STATUS_ON_HOLD,
            STATUS_NA,
            STATUS_QC_FAILED
        )

        /**
         * Returns the shared list itself, not a copy, so a caller that changes it changes the
         * result for every later caller. The same holds for the two getters below.
         */
        fun getInProgressStatuses() = STATUS_IN_PROGRESS_ARRAY

        fun getCompletedStatuses() = STATUS_COMPLETED_ARRAY

        fun getRejectedStatuses() = STATUS_REJECTED_ARRAY

        // Selected orders minus those rejected as on hold or with a packet id problem.
        fun getPickedCount(sellerOrderDataList: List<EcomSellerOrderData>?): Int {
            // Assigned on both branches before the return, once in let and once in the elvis run,
            // so the compiler accepts it without an initial value.
            var pickedOrdersCount: Int
            sellerOrderDataList?.let {
                // The base count is the selected items. The three subtractions that follow count
                // every matching item, selected or not, and nothing clamps the result at zero. For
                // example, 5 items with 4 selected, 1 on hold and 1 with remark 68 give 4 - 1 - 1
                // = 2.
                pickedOrdersCount = it.filter { sellerOrderDetailData ->
                    sellerOrderDetailData.isSelected
                }.size
                // An item that is on hold and also carries a packet-id remark is subtracted once
                // for each match.
                it.filter { sellerOrderDetailData ->
                    isOnHold(sellerOrderDetailData.rejectStatusRev?.orderStatus)
                }.size.run { pickedOrdersCount -= this }
                it.filter { sellerOrderDetailData ->
                    isPacketIdMismatch(sellerOrderDetailData.rejectStatusRev?.remarks)
                }.size.run { pickedOrdersCount -= this }

                it.filter { sellerOrderDetailData ->
                    isPacketIdNotFound(sellerOrderDetailData.rejectStatusRev?.remarks)
                }.size.run { pickedOrdersCount -= this }
            }?: run {
                // A null list yields 0. An empty list reaches the same 0 through the let branch.
                pickedOrdersCount = 0
            }
            return pickedOrdersCount
        }

        // On-hold and packet id rejections count as unpicked; cancelled orders only when dropDeltaOrder is true.
        fun getUnPickedCount(sellerOrderDataList: List<EcomSellerOrderData>?, dropDeltaOrder: Boolean? = false): Int {
            var unPickedOrdersCount: Int
            sellerOrderDataList?.let {
                // The base count is items that are neither selected nor cancelled. Each rejection
                // below is added on top, even when the rejected item was also counted in this
                // base.
                unPickedOrdersCount = it.filter { sellerOrderDetailData ->
                    !sellerOrderDetailData.isSelected && !sellerOrderDetailData.isCancelled
                }.size
                it.filter { sellerOrderDetailData ->
                    isOnHold(sellerOrderDetailData.rejectStatusRev?.orderStatus)
                }.size.run { unPickedOrdersCount += this }
                it.filter { sellerOrderDetailData ->
                    isPacketIdMismatch(sellerOrderDetailData.rejectStatusRev?.remarks)
                }.size.run { unPickedOrdersCount += this }

                it.filter { sellerOrderDetailData ->
                    isPacketIdNotFound(sellerOrderDetailData.rejectStatusRev?.remarks)
                }.size.run { unPickedOrdersCount += this }

                // A null dropDeltaOrder is treated like false. Example: 2 active unselected items,
                // 1 on-hold item and 1 cancelled item give 3 without the flag and 4 with it set to
                // true.
                if (dropDeltaOrder == true) {
                    it.filter { sellerOrderDetailData ->
                        sellerOrderDetailData.isCancelled

                    }.size.run { unPickedOrdersCount += this }
                }
            }?: run {
                unPickedOrdersCount = 0
            }
            return unPickedOrdersCount
        }

        /**
         * Counts items not cancelled, whether or not they are selected; a null list gives 0.
         */
        fun getActiveCount(sellerOrderDataList: List<EcomSellerOrderData>?): Int {
            var activeOrderCount: Int
            sellerOrderDataList?.let {
                activeOrderCount = it.filter { sellerOrderDetailData ->
                    !sellerOrderDetailData.isCancelled
                }.size
            }?: run {
                activeOrderCount = 0
            }
            return activeOrderCount
        }

        /**
         * Any non-empty seller list makes the order a seller pickup; a null or empty list gives
         * the customer label.
         */
        fun getPickupTypeForOrder(sellerOrderDataList: List<EcomSellerOrderData>?): String {
            return sellerOrderDataList?.let {
                if (it.isNotEmpty()) {
                    SELLER_PICKUP_STRING
                } else {
                    CUSTOMER_PICKUP_STRING
                }
            }?: CUSTOMER_PICKUP_STRING
        }

        /**
         * Same result as getPickupTypeForOrder under a second name.
         */
        fun getPickupType(sellerOrderDataList: List<EcomSellerOrderData>?) = getPickupTypeForOrder(sellerOrderDataList)

        fun isOnHold(state: String?): Boolean {
            return state == STATUS_ON_HOLD
        }

        fun isPicked(status: String?): Boolean {
            return status == STATUS_PICKED
        }

        /**
         * True only for cid, cancelled_by_customer, nc, on_hold and na; any other value, including
         * null, gives false.
         */
        fun isRejectedStatus(status: String?): Boolean {
            return when (status) {
                STATUS_CID -> true
                STATUS_CANCELLED -> true
                STATUS_NC -> true
                STATUS_ON_HOLD -> true
                STATUS_NA -> true
                else -> false
            }
        }

        /** Seller (clubbed) pickups keep their on-device state while the pickup is in progress. */
        fun isSellerOrderEligible(status: String?) = isInProgressStatus(status)

        /**
         * Matches the same three codes as STATUS_IN_PROGRESS_ARRAY, using a when instead of a list
         * lookup.
         */
        fun isInProgressStatus(status: String?): Boolean {
            return when(status) {
                STATUS_NEW -> true
                STATUS_OFP -> true
                STATUS_ASSIGNED_FOR_PICKUP -> true
                else -> false
            }
        }

        /**
         * Any positive code gives the seller label; zero or a negative code gives the customer
         * label.
         */
        fun pickupTypeName(pickupTypeCode: Int): String {
            return if (pickupTypeCode > 0) {
                SELLER_PICKUP_STRING
            } else {
                CUSTOMER_PICKUP_STRING
            }
        }

        /**
         * Null remarks never match, so items without a reject status are never counted by this
         * check or the next.
         */
        fun isPacketIdMismatch(remarks: Int?): Boolean {
            return remarks == SUB_REMARK_ID_PACKET_ID_MISMATCH
        }

        fun isPacketIdNotFound(remarks: Int?): Boolean {
            return remarks == SUB_REMARK_ID_PACKET_ID_NOT_FOUND
        }

        /** Seller items to be pushed as picked: selected, with no reject status. */
        fun countRemaining(list: List<EcomSellerOrderData>?): Int =
            list?.count { it.isSelected && it.rejectStatusRev == null } ?: 0

        /** Seller items not being picked (cancelled ones only with [includeCancelled]). */
        fun countUnpickedOrders(list: List<EcomSellerOrderData>?, includeCancelled: Boolean = false): Int =
            list?.count { !(it.isSelected && it.rejectStatusRev == null) && (includeCancelled || !it.isCancelled) } ?: 0

        /**
         * Produces "Scan Pending", a newline, then "X/Y", where X counts items neither selected
         * nor cancelled and Y counts items not cancelled. For example, one selected, one cancelled
         * and one untouched item give "1/2". With a null list both counts are null and the text
         * reads "null/null".
         */
        fun buildScanPendingText(order: EcomRevOrderData): SpannedString {
            val totalOrdersLeftToBePicked = order.sellerOrderDataList?.filter { sellerOrderDetailData ->
                !sellerOrderDetailData.isSelected && !sellerOrderDetailData.isCancelled
            }?.size
            val totalOrders = order.sellerOrderDataList?.filter { sellerOrderDetailData ->
                !sellerOrderDetailData.isCancelled
            }?.size
            val spannable = SpannableStringBuilder()
            spannable.append("Scan Pending")
            spannable.append("\n")
            val unpickedColor = ForegroundColorSpan(Color.BLACK)
            // countStart, textStart and textEnd all mark the same offset, where the first number
            // begins.
            var countStart = spannable.length
            val unpickedBold = StyleSpan(Typeface.BOLD)
            var textStart = spannable.length
            val unPickedTextSize = RelativeSizeSpan(1.5f)
            var textEnd = spannable.length
            spannable.append(totalOrdersLeftToBePicked.toString())
            // The 1.5x size and bold spans end before "/Y" is appended. With an exclusive end,
            // that later text does not join them, so only X is enlarged and bold.
            spannable.setSpan(unPickedTextSize, textEnd, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(unpickedBold, textStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append("/$totalOrders")
            // Black color is applied last, after "/Y" is appended, so it covers the whole "X/Y".
            spannable.setSpan(unpickedColor, countStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The copy is an immutable snapshot, so later changes to the builder cannot reach the
            // returned text.
            return SpannedString(spannable)
        }

        /**
         * Shows "Unpicked", a newline, then getUnPickedCount with the default flag, so cancelled
         * items are never added. A null list shows 0.
         */
        fun buildUnpickedText(order: EcomRevOrderData): SpannedString {
            val totalOrdersCount = getUnPickedCount(order.sellerOrderDataList)
            val spannable = SpannableStringBuilder()
            spannable.append("Unpicked")
            spannable.append("\n")
            val textSize = RelativeSizeSpan(1.5f)
            var offSet = spannable.length
            val unpickedColor = ForegroundColorSpan(Color.parseColor("#F44336"))
            val orderCountOffSet = spannable.length
            spannable.append(totalOrdersCount.toString())
            // Color and the 1.5x size span exactly the count digits. Unlike the picked label, the
            // count is not bold.
            spannable.setSpan(unpickedColor, orderCountOffSet, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(textSize, offSet, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return SpannedString(spannable)
        }

        /**
         * Shows "Picked", a newline, then getPickedCount. Because that count can fall below zero,
         * a minus sign would appear inside the styled range.
         */
        fun buildPickedText(order: EcomRevOrderData): SpannedString {
            val pickedCount = getPickedCount(order.sellerOrderDataList)
            val spannable = SpannableStringBuilder()
            spannable.append("Picked")
            spannable.append("\n")
            val textSize = RelativeSizeSpan(1.5f)
            var offSet = spannable.length
            val pickedBold = StyleSpan(Typeface.BOLD)
            val boldOffSet = spannable.length
            val unpickedColor = ForegroundColorSpan(Color.parseColor("#1C7C54"))
            val orderCountOffSet = spannable.length
            spannable.append(pickedCount.toString())
            // The #F44336 and #1C7C54 values are parsed at runtime, and a malformed string would
            // throw from Color.parseColor.
            spannable.setSpan(unpickedColor, orderCountOffSet, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(pickedBold, boldOffSet, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // All three spans start at the same offset and end at the text's end, so color, bold
            // and 1.5x size cover only the number.
            spannable.setSpan(textSize, offSet, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return SpannedString(spannable)
        }

    }

}
