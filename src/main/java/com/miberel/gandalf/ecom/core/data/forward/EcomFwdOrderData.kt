/*
 * Holds one forward-delivery order as parsed from JSON through Gson field annotations, and carries
 * it between Android components as a Parcelable. The companion object groups status strings,
 * numeric status and remark codes, and static helpers that classify the seller entries in
 * sellerOrderDataList by their status's order_status and remarks fields. writeToParcel and
 * ParcelCreator.createFromParcel share one positional layout: every field is written and read in
 * declaration order, nullable values are preceded by a presence flag, and nested objects delegate
 * to their own writeToParcel and CREATOR. Adding, removing or reordering a field therefore needs
 * the same change in the primary constructor, writeToParcel and createFromParcel.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.common.CallDetailsRes
import com.miberel.gandalf.ecom.core.data.forward.otp.Configs
import com.miberel.gandalf.ecom.core.data.forward.otp.WhatsAppDetails
import com.miberel.gandalf.ecom.core.data.reverse.EcomCustomerDetails
import com.miberel.gandalf.ecom.core.data.reverse.EcomProductDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import kotlinx.parcelize.parcelableCreator

@Keep
@SuppressLint("ParcelCreator")
data class EcomFwdOrderData(
    @field:SerializedName("id") var id: Long,
    @field:SerializedName("client") var client: String?,
    @field:SerializedName("upi_id") var upiId: String?,
    @field:SerializedName("runsheet") var runsheet: Int?,
    @field:SerializedName("is_fake") var isFake: Boolean?,
    @field:SerializedName("hub_name") var hubName: String?,
    @field:SerializedName("cod_amount") var codAmount: Int?,
    @field:SerializedName("is_otp_req") var isOtpReq: Boolean?,
    @field:SerializedName("order_date") var orderDate: String?,
    @field:SerializedName("request_type") var requestType: Int?,
    @field:SerializedName("products") var products: List<String>?,
    @field:SerializedName("order_status") var orderStatus: String?,
    @field:SerializedName("payment_mode") var paymentMode: String?,
    @field:SerializedName("attempt_number") var attemptNumber: Int?,
    @field:SerializedName("order_remarks") var orderRemarks: String?,
    @field:SerializedName("client_order_id") var clientOrderId: String?,
    @field:SerializedName("not_delivered_otp") var notDeliveredOtp: Int?,
    @field:SerializedName("awb_number") var awbNumber: String,
    @field:SerializedName("contactless_mode") var contactlessMode: String?,
    @field:SerializedName("not_delivered_cc_otp") var notDeliveredCcOtp: Int?,
    @field:SerializedName("is_generate_qr_code") var isGenerateQrCode: Boolean?,
    @field:SerializedName("request_type_display") var requestTypeDisplay: String?,
    @field:SerializedName("customer_direct_call") var customerDirectCall: Boolean?,
    @field:SerializedName("is_contactless_enabled") var isContactlessEnabled: Boolean?,
    @field:SerializedName("doorstep_payment_status") var doorstepPaymentStatus: Boolean?,
    @field:SerializedName("awb_list") var sellerOrderDataList: List<EcomSellerOrderData>?,
    @field:SerializedName("products_details") var productsDetails: List<EcomProductDetailData>?,
    @field:SerializedName("customer_details") var customerDetails: EcomCustomerDetails?,
    @field:SerializedName("cod_online_payment_eligibility") var codOnlinePaymentEligibility: Boolean?,
    @field:SerializedName("payment_collected") var paymentCollected: Boolean?,
    @field:SerializedName("payment_completed") var paymentReceived: Boolean?,
    @field:SerializedName("is_clubbing_enabled") var isClubbingEnabled: Boolean?,
    var calledCustomer: Boolean?,
    var isScanned: Boolean?,
    var oldMissedCallCount: Int?,
    var index: Int = 999,
    var podPhotos: ArrayList<String>?,
    @field:SerializedName("otp_data") var otpStatusData: OtpStatusData?,
    @field:SerializedName("is_exchange") var isExchangeOrder: Boolean?,
    @field:SerializedName("exchange_awb_number") var exchangeAwbNumber: String?,
    @field:SerializedName("is_tampered_flow") var isTamperedEnabled: Boolean?,
    @field:SerializedName("exchange_order") var exchangeOrder: EcomRevOrderData?,
    @field:SerializedName("nc_ivr_config") var ncIvrConfig: NcIvrConfigData?,
    @field:SerializedName("configs") var configs: Configs?,
    @field:SerializedName("whatsapp_details") var whatsappDetails: WhatsAppDetails?,
    @field:SerializedName("call_details") var callDetails: CallDetailsRes?,
    @field:SerializedName("packet_id") var packetId: String?,
    var inputPacketId: String?,
    var inputPacketIdTimestamp: Long?,
    var packetIdStatus: Int?,
    @field:SerializedName("delivery_image_required") var deliveryImageRequired: Boolean?,
    @field:SerializedName("order_tags") var orderTags: ArrayList<String>?,
    @field:SerializedName("express_expiry_time") var expressExpiryTime: String?,
    @field:SerializedName("express_expiry_flag") var expressExpiryFlag: Boolean?,
) : Parcelable {

    // Passes all 54 primary-constructor parameters positionally, so it must stay in step with the
    // parameter list. Most parameters get null, but id and index get 0, awbNumber gets an empty
    // string and isTamperedEnabled gets false. An order built here therefore has index 0, not the
    // default 999 that the primary constructor uses when index is omitted. Gson calls a no-args
    // constructor when one exists, so any key missing from the JSON keeps the value given here.
    constructor() : this(
        0, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, "", null, null, null, null, null,
        null, null, null, null, null, null, null, null, null,
        null, null, null, 0, null, null,
        null, null, false, null, null, null, null,
        null, null, null, null, null, null, null,
        null, null
    )

    // Status strings are compared with the string orderStatus of the whole order, while the *_ID
    // and remark codes are compared with the Int order_status and remarks fields of each
    // EcomSellerOrderData entry's status.
    companion object {
        // The thirteen strings returned by getRejectedStatuses. This list is wider than the eight
        // strings that isRejectedStatus accepts, so the two are not interchangeable.
        private val STATUS_REJECTED_ARRAY: ArrayList<String> = arrayListOf(
            STATUS_CANCELLED,
            STATUS_NC,
            STATUS_UNABLE_TO_CONTACT_CUSTOMER,
            STATUS_UNABLE_TO_CONTACT_SELLER,
            STATUS_ON_HOLD,
            STATUS_NA,
            STATUS_REJECTED,
            STATUS_CID,
            STATUS_INCORRECT_PHONE_NUMBER,
            STATUS_INCORRECT_ADDRESS,
            STATUS_CASH_NOT_AVAILABLE,
            STATUS_OPEN_DELIVERY,
            STATUS_RESCHEDULE
        )
        // The same three strings that isInProgressStatus accepts, returned as a list by
        // getInProgressStatuses.
        private val STATUS_IN_PROGRESS_ARRAY: ArrayList<String> = arrayListOf(
            STATUS_NEW,
            STATUS_ASSIGNED,
            STATUS_OFD
        )
        // Only Delivered counts as completed, which matches isDeliveredStatus.
        private val STATUS_COMPLETED_ARRAY: ArrayList<String> = arrayListOf(
            STATUS_DELIVERED,
        )

        // @JvmField exposes CREATOR as a static field on the class, which is where the Android
        // Parcelable machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<EcomFwdOrderData> = ParcelCreator()

        // These values match orderStatus exactly. The when-based helpers below are case-sensitive,
        // so "delivered" does not match STATUS_DELIVERED.
        const val STATUS_NEW = "New"
        const val STATUS_ASSIGNED = "Assigned"
        const val STATUS_OFD = "OFD"
        // Holds the same string as STATUS_OFD, so a comparison against either constant gives the
        // same result.
        const val ORDER_STATUS_OFD = "OFD"
        const val STATUS_DELIVERED = "Delivered"
        const val STATUS_CANCELLED = "Cancelled"
        const val STATUS_NC = "Customer Not Contactable"
        const val STATUS_UNABLE_TO_CONTACT_CUSTOMER = "Unable to contact customer"
        const val STATUS_UNABLE_TO_CONTACT_SELLER = "Unable to contact seller"
        const val STATUS_ON_HOLD = "On Hold"
        const val STATUS_NA = "Not Attempted"
        const val STATUS_REJECTED = "Rejected"
        const val STATUS_CID = "CID"
        const val STATUS_INCORRECT_PHONE_NUMBER = "Incorrect Phone number"
        const val STATUS_INCORRECT_ADDRESS = "Incorrect/Incomplete Address"
        const val STATUS_CASH_NOT_AVAILABLE = "Cash Not Available"
        const val STATUS_RESCHEDULE = "Reschedule"
        const val STATUS_OPEN_DELIVERY = "Customer wants open delivery"
        // These are Int remark codes despite the STATUS_ prefix. isIntactDelivery and
        // isTamperedDelivery compare against the literals 37 and 38, which equal these constants.
        const val STATUS_INTACT_DELIVERY = 37
        const val STATUS_TAMPERED_DELIVERY = 38
        const val PAYMENT_MODE_COD = "COD"
        const val PAYMENT_MODE_PREPAID = "PREPAID"

        // Compared with status.order_status on seller entries. Delivered (4) and Cancelled (12)
        // drive the classification helpers below.
        const val STATUS_NEW_ID = 0
        const val STATUS_CANCELLED_ID = 12
        const val STATUS_ASSIGNED_ID = 2
        const val STATUS_OFD_ID = 3
        const val STATUS_DELIVERED_ID = 4
        const val STATUS_NC_ID = 13
        const val STATUS_NA_ID = 14
        const val STATUS_CID_ID = 11
        const val STATUS_ON_HOLD_ID = 29
        const val STATUS_REJECTED_ID = 99

        // isIntactDeliveryPackageIdScan and isTamperedDeliveryPackageIdScan compare against the
        // literals 86 and 85, which equal these constants.
        const val INTACT_DELIVERY_SUCCESSFUL_PACKAGE_ID_SCAN = 86
        const val TAMPERED_DELIVERY_SUCCESSFUL_PACKAGE_ID_SCAN = 85

        const val REMARK_TAMPERED_SELLER_REJECTED = 63
        const val REMARK_NON_TAMPERED_SELLER_REJECTED = 64
        const val REMARK_PRODUCT_MISMATCH = 21

        const val PACKET_ID_MISMATCH = 76
        const val PACKET_ID_NOT_AVAILABLE = 77

        // Each combined remark code has a matching *_TEXT label that getRemarkText returns. For
        // example, 82 yields "Product Mismatched & Packet Id Not Found".
        const val INTACT_AND_PACKET_ID_NOT_FOUND = 78
        const val INTACT_AND_PACKET_ID_MISMATCH = 79
        const val TAMPERED_AND_PACKET_ID_NOT_FOUND = 80
        const val TAMPERED_AND_PACKET_ID_MISMATCHED = 81
        const val PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND = 82
        const val PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED = 83

        const val INTACT_AND_PACKET_ID_NOT_FOUND_TEXT = "Intact & Packet Id Not Found"
        const val INTACT_AND_PACKET_ID_MISMATCH_TEXT = "Intact & Packet Id Mismatched"
        const val TAMPERED_AND_PACKET_ID_NOT_FOUND_TEXT = "Tampered & Packet Id Not Found"
        const val TAMPERED_AND_PACKET_ID_MISMATCHED_TEXT = "Tampered & Packet Id Mismatched"
        const val PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND_TEXT = "Product Mismatched & Packet Id Not Found"
        const val PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED_TEXT = "Product & Packet Id Mismatched"
        // Request type codes read by getDeliveryTypeName. A value of 2, or any code not listed
        // here, falls through to the generic label.
        const val SELLER_DELIVERY = 3
        const val HUB_DELIVERY = 4
        const val CUSTOMER_DELIVERY = 1

        // Returns the private list itself rather than a copy, so a caller that adds or removes
        // items changes what every later caller sees. The same applies to the other two getters.
        fun getCompletedStatuses(): ArrayList<String> = STATUS_COMPLETED_ARRAY
        fun getInProgressStatuses(): ArrayList<String> = STATUS_IN_PROGRESS_ARRAY
        /** Seller (clubbed) orders keep their on-device state while the order is in progress. */
        fun isSellerOrderEligible(status: String?) = isInProgressStatus(status)
        fun getRejectedStatuses(): ArrayList<String> = STATUS_REJECTED_ARRAY

        // Looks only at order_status == 12 and ignores isSelected, unlike the delivered checks. A
        // null status gives false.
        fun isCancelled(sellerData: EcomSellerOrderData): Boolean {
            return hasCancelledOrderStatus(sellerData)
        }

        // Both conditions must hold. An entry with order_status 4 that is not selected counts
        // neither as delivered nor as cancelled.
        fun isDeliveredSelected(sellerData: EcomSellerOrderData): Boolean {
            return (sellerData.status?.order_status == STATUS_DELIVERED_ID && sellerData.isSelected)
        }

        // Together with isDeliveredTampered, this splits every delivered-and-selected entry into
        // exactly one of two groups by its isTampered flag.
        fun isDeliveredIntact(sellerData: EcomSellerOrderData): Boolean {
            return (sellerData.status?.order_status == STATUS_DELIVERED_ID &&
                    sellerData.isSelected &&
                    !sellerData.isTampered)
        }

        fun isDeliveredTampered(sellerData: EcomSellerOrderData): Boolean {
            return (sellerData.status?.order_status == STATUS_DELIVERED_ID &&
                    sellerData.isSelected &&
                    sellerData.isTampered)
        }

        /** The manual seller-delivery screen's forms of the checks here, on the entry or order itself. */
        fun EcomSellerOrderData.isDelivered() = isDeliveredSelected(this)
        // Follows isCancelled, so only order_status 12 counts as undelivered. An entry with no
        // status is neither delivered nor undelivered. These extensions live in the companion, so
        // outside this class they need an import from the companion or a call within its scope.
        fun EcomSellerOrderData.isUndelivered() = isCancelled(this)
        // Returns true when the flag is set or when at least one tampered photo exists, even if
        // isTampered itself is false.
        fun EcomSellerOrderData.isTamperedData() = isTampered || !tamperedPhotos.isNullOrEmpty()
        /** Seller entries of the order that already have a status (delivered or not). */
        fun EcomFwdOrderData.getActiveOrders() = getSellerOrderCount(this) - countWithoutStatus(this)

        // Each counting helper returns 0 when sellerOrderDataList is null, so a missing list and
        // an empty list look the same to callers.
        fun countDeliveredSelected(orderData: EcomFwdOrderData): Int {
            return orderData.sellerOrderDataList?.count { isDeliveredSelected(it) } ?: 0
        }

        // Counts entries whose status object itself is null. An entry whose status exists but has
        // a null order_status is not counted.
        fun countWithoutStatus(orderData: EcomFwdOrderData): Int {
            return orderData.sellerOrderDataList?.count { it.status == null } ?: 0
        }

        fun countCancelled(orderData: EcomFwdOrderData): Int {
            return orderData.sellerOrderDataList?.count { isCancelled(it) } ?: 0
        }

        // getActiveOrders subtracts countWithoutStatus from this total. For example, five entries
        // of which two have no status gives 3.
        fun getSellerOrderCount(orderData: EcomFwdOrderData): Int {
            return orderData.sellerOrderDataList?.size ?: 0
        }

        // The remark helpers compare status.remarks with one code each. A null status or null
        // remarks gives false, so at most one of them is true for a given entry.
        fun isTamperedSellerRejected(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == REMARK_TAMPERED_SELLER_REJECTED
        }

        fun isNonTamperedSellerRejected(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == REMARK_NON_TAMPERED_SELLER_REJECTED
        }

        fun isProductMismatchRemark(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == REMARK_PRODUCT_MISMATCH
        }

        fun isPacketIdNotAvailable(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == PACKET_ID_NOT_AVAILABLE
        }

        fun isPacketIdMismatch(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == PACKET_ID_MISMATCH
        }

        // Returns an empty string for null and for any code not listed, including the plain
        // packet-id codes 76 and 77 and the delivery remarks 37, 38, 85 and 86. Callers need to
        // check for an empty result before showing it.
        fun getRemarkText(remarks: Int?): String = when (remarks) {
            REMARK_TAMPERED_SELLER_REJECTED -> "Tampered Shipment"
            REMARK_NON_TAMPERED_SELLER_REJECTED -> "Intact Shipment"
            REMARK_PRODUCT_MISMATCH -> "Product Mismatch"
            INTACT_AND_PACKET_ID_NOT_FOUND -> INTACT_AND_PACKET_ID_NOT_FOUND_TEXT
            INTACT_AND_PACKET_ID_MISMATCH -> INTACT_AND_PACKET_ID_MISMATCH_TEXT
            TAMPERED_AND_PACKET_ID_NOT_FOUND -> TAMPERED_AND_PACKET_ID_NOT_FOUND_TEXT
            TAMPERED_AND_PACKET_ID_MISMATCHED -> TAMPERED_AND_PACKET_ID_MISMATCHED_TEXT
            PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND -> PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND_TEXT
            PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED -> PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED_TEXT
            else -> ""
        }

        // Plain intact delivery (37), as distinct from the package-id-scan variant 86 checked by
        // isIntactDeliveryPackageIdScan.
        fun isIntactDelivery(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == 37
        }

        fun isTamperedDelivery(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == 38
        }

        fun isIntactDeliveryPackageIdScan(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == 86
        }

        fun isTamperedDeliveryPackageIdScan(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == 85
        }

        fun isIntactAndPacketIdNotFound(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == INTACT_AND_PACKET_ID_NOT_FOUND
        }

        fun isIntactAndPacketIdMismatch(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == INTACT_AND_PACKET_ID_MISMATCH
        }

        fun isTamperedAndPacketIdMismatched(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == TAMPERED_AND_PACKET_ID_MISMATCHED
        }

        fun isTamperedAndPacketIdNotFound(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == TAMPERED_AND_PACKET_ID_NOT_FOUND
        }

        fun isProductMismatchAndPacketIdNotFound(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND
        }

        fun isProductMismatchAndPacketIdMismatched(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.remarks == PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED
        }

        // Matches any tag equal to "obd" ignoring case, so "OBD" and "Obd" both count. A null tag
        // list gives false.
        fun hasObdTag(orderData: EcomFwdOrderData): Boolean {
            return orderData.orderTags?.any { it.equals(OBD, ignoreCase = true) } == true
        }

        // The same check that isCancelled wraps.
        fun hasCancelledOrderStatus(sellerData: EcomSellerOrderData): Boolean {
            return sellerData.status?.order_status == STATUS_CANCELLED_ID
        }

        // Takes a non-null Int, while the requestType property is nullable, so callers must unwrap
        // or default it first.
        fun getDeliveryTypeName(requestType: Int): String = when(requestType) {
            SELLER_DELIVERY -> "Seller Delivery"
            HUB_DELIVERY -> "Hub Delivery"
            CUSTOMER_DELIVERY -> "Customer Delivery"
            else ->"Delivery"
        }

        // Returns the lowercase constant "obd" whatever the tag's original case, or null when the
        // order has no such tag.
        fun getObdLabel(orderData: EcomFwdOrderData) = OBD.takeIf { hasObdTag(orderData) }

        const val OBD = "obd"

        const val MAX_POP_PER_ORDER = 20
        const val MAX_POD_PER_ORDER = 20

        // An exact string match, so a null status gives false.
        fun isDeliveredStatus(status: String?) = (status == STATUS_DELIVERED)

        // Eight strings count as rejected here. STATUS_UNABLE_TO_CONTACT_SELLER,
        // STATUS_INCORRECT_PHONE_NUMBER, STATUS_INCORRECT_ADDRESS, STATUS_CASH_NOT_AVAILABLE and
        // STATUS_OPEN_DELIVERY appear in STATUS_REJECTED_ARRAY but are not matched here.
        fun isRejectedStatus(status: String?) = when(status) {
            STATUS_CANCELLED,
            STATUS_RESCHEDULE,
            STATUS_UNABLE_TO_CONTACT_CUSTOMER,
            STATUS_REJECTED,
            STATUS_CID,
            STATUS_ON_HOLD,
            STATUS_NA,
            STATUS_NC -> true
            else -> false
        }

        // isSellerOrderEligible delegates to this check, so adding a status here also changes
        // which seller orders keep their on-device state.
        fun isInProgressStatus(status: String?) = when(status) {
            STATUS_NEW,
            STATUS_ASSIGNED,
            STATUS_OFD -> true
            else -> false
        }

        // Cancelled and Rejected are the two statuses that isRejectedStatus accepts but this check
        // does not. Unable to contact seller is retryable yet not matched by isRejectedStatus.
        fun isRetryableStatus(status: String?) = when(status) {
            STATUS_RESCHEDULE,
            STATUS_UNABLE_TO_CONTACT_CUSTOMER,
            STATUS_CID,
            STATUS_ON_HOLD,
            STATUS_NA,
            STATUS_UNABLE_TO_CONTACT_SELLER,
            STATUS_NC -> true
            else -> false
        }

    }

    // Returns 0 because no field written below is a file descriptor.
    override fun describeContents() = 0

    // Writes the fields in the same order as the constructor parameters, and createFromParcel
    // reads them back in exactly that order. Any mismatch shifts every later read and corrupts the
    // rest of the object.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(client)
        writeString(upiId)
        // A nullable Int takes one slot when null (0) and two slots otherwise (1, then the value).
        // For example, runsheet = 5 writes 1, 5 and runsheet = null writes only 0.
        runsheet.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        // A nullable Boolean uses the same presence flag followed by 1 for true or 0 for false.
        // For example, true writes 1, 1, false writes 1, 0 and null writes 0.
        isFake.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        writeString(hubName)
        codAmount.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        isOtpReq.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        writeString(orderDate)
        requestType.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        // Android's writeStringList writes -1 for a null list, and createStringArrayList turns
        // that back into null, so no extra presence flag is needed here or for podPhotos and
        // orderTags.
        writeStringList(products)
        writeString(orderStatus)
        writeString(paymentMode)
        attemptNumber.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(orderRemarks)
        writeString(clientOrderId)
        notDeliveredOtp.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        // Written without a flag because the property is non-null. The reader unwraps it with !!,
        // so it would throw if a null were ever written here.
        writeString(awbNumber)
        writeString(contactlessMode)
        notDeliveredCcOtp.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        isGenerateQrCode.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        writeString(requestTypeDisplay)
        customerDirectCall.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        isContactlessEnabled.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        doorstepPaymentStatus.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        // Writes a presence flag, then the size, then each entry through its own writeToParcel,
        // with no class name or per-entry flag. For example, two entries write 1, 2 followed by
        // both bodies, and the reader uses the size to know how many to read back.
        sellerOrderDataList.let {
            if (it == null) writeInt(0)
            else
            {
                writeInt(1)
                writeInt(it.size)
                it.forEach { sellerOrderData ->
                    sellerOrderData.writeToParcel(this, flags)
                }
            }
        }
        productsDetails.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { productDetail ->
                    productDetail.writeToParcel(this, flags)
                }
            }
        }
        // Nested objects are written inline after the flag, and the reader must use the matching
        // CREATOR to consume exactly the bytes written here.
        customerDetails.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        codOnlinePaymentEligibility.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        paymentCollected.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        paymentReceived.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        isClubbingEnabled.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        calledCustomer.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        isScanned.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        oldMissedCallCount.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        // index is non-null, so it is written without a presence flag.
        writeInt(index)
        writeStringList(podPhotos)
        otpStatusData.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        isExchangeOrder.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        writeString(exchangeAwbNumber)
        isTamperedEnabled.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        exchangeOrder.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        ncIvrConfig.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        configs.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        whatsappDetails.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        callDetails.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        writeString(packetId)
        writeString(inputPacketId)
        // Uses the same presence flag but stores the value as a Long, so the reader must call
        // readLong here, not readInt.
        inputPacketIdTimestamp.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(it)
            }
        }
        packetIdStatus.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        deliveryImageRequired.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        // The last three writes must stay at the end, matching the final three reads in
        // createFromParcel.
        writeStringList(orderTags)
        writeString(expressExpiryTime)
        expressExpiryFlag.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
    }

    // Provides the CREATOR that rebuilds an order from a parcel written by writeToParcel.
    class ParcelCreator : Parcelable.Creator<EcomFwdOrderData> {
        override fun createFromParcel(source: Parcel): EcomFwdOrderData = with(source) {
            // Calls the primary constructor positionally, so each argument's read runs in order
            // and consumes exactly what writeToParcel wrote for that field. Each `if (readInt() ==
            // 0) null else` reads the presence flag before the value.
            EcomFwdOrderData(
                readLong(),
                readString(),
                readString(),
                if (readInt() == 0) null else {
                    readInt()
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                readString(),
                if (readInt() == 0) null else {
                    readInt()
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                readString(),
                if (readInt() == 0) null else {
                    readInt()
                },
                createStringArrayList(),
                readString(),
                readString(),
                if (readInt() == 0) null else {
                    readInt()
                },
                readString(),
                readString(),
                if (readInt() == 0) null else {
                    readInt()
                },
                readString()!!,
                readString(),
                if (readInt() == 0) null else {
                    readInt()
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                readString(),
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    // The list is created with the exact capacity and filled by reading size
                    // entries through the entry type's CREATOR.
                    val size = readInt()
                    ArrayList<EcomSellerOrderData>(size).also { list ->
                        repeat(size) {
                            list.add(EcomSellerOrderData.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    ArrayList<EcomProductDetailData>(size).also { list ->
                        repeat(size) {
                            list.add(EcomProductDetailData.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (readInt() == 0) null else {
                    EcomCustomerDetails.CREATOR.createFromParcel(source)
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    readInt()
                },
                readInt(),
                createStringArrayList(),
                if (readInt() == 0) null else {
                    OtpStatusData.CREATOR.createFromParcel(source)
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                readString(),
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                if (readInt() == 0) null else {
                    // parcelableCreator from kotlinx.parcelize looks up the type's
                    // Parcelable.Creator, which then reads the inline body that
                    // exchangeOrder.writeToParcel produced.
                    parcelableCreator<EcomRevOrderData>().createFromParcel(source)
                },
                if (readInt() == 0) null else {
                    NcIvrConfigData.CREATOR.createFromParcel(source)
                },
                if (readInt() == 0) null else {
                    Configs.CREATOR.createFromParcel(source)
                },
                if (readInt() == 0) null else {
                    WhatsAppDetails.CREATOR.createFromParcel(source)
                },
                if (readInt() == 0) null else {
                    parcelableCreator<CallDetailsRes>().createFromParcel(source)
                },
                readString(),
                readString(),
                if (readInt() == 0) null else {
                    readLong()
                },
                if (readInt() == 0) null else {
                    readInt()
                },
                if (readInt() == 0) null else {
                    readInt() != 0
                },
                createStringArrayList(),
                readString(),
                if (readInt() == 0) null else {
                    readInt() != 0
                },
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<EcomFwdOrderData?> = Array(size) { null }
    }

}
