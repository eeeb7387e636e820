/*
 * Holds one forward e-commerce delivery order, a parcel of seller orders under one shipment, and
 * moves it between Android components through Parcel. Most constructor fields carry a JsonKey
 * name, while a few client-side fields (call, scan and photo state and list position) have none.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so any new field must be added at the same position in both, and in the
 * constructor call. The companion object holds order status names and ids and remark codes, plus
 * helpers that classify an order's status string and count seller orders by their selection flag
 * and status.
 */
package `in`.miberel.gandalf.features.ecom.forward.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import json.JsonKey

import `in`.miberel.gandalf.features.ecom.reverse.models.EcomCustomerDetails
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomProductDetailData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData

/**
 * Every var is mutable, and the data class equals and hashCode cover all 43 constructor fields.
 * index defaults to 999 when omitted, but the no-arg constructor sets it to 0.
 */
@Keep
@SuppressLint("ParcelCreator")
data class EcomFwdOrderData(@JsonKey("id") var id: Long,
                            @JsonKey("client") var client: String?,
                            @JsonKey("upi_id") var upiId: String?,
                            @JsonKey("runsheet") var runsheet: Int?,
                            @JsonKey("is_fake") var isFake: Boolean?,
                            @JsonKey("hub_name") var hubName: String?,
                            @JsonKey("cod_amount") var codAmount: Int?,
                            @JsonKey("is_otp_req") var isOtpReq: Boolean?,
                            @JsonKey("order_date") var orderDate: String?,
                            @JsonKey("request_type") var requestType: Int?,
                            @JsonKey("products") var products: MutableList<String>?,
                            @JsonKey("order_status") var orderStatus: String?,
                            @JsonKey("payment_mode")  var paymentMode: String?,
                            @JsonKey("attempt_number")  var attemptNumber: Int?,
                            @JsonKey("order_remarks") var orderRemarks: String?,
                            @JsonKey("client_order_id")  var clientOrderId: String?,
                            @JsonKey("not_delivered_otp")  var notDeliveredOtp: Int?,
                            @JsonKey("awb_number") var awbNumber: String,
                            @JsonKey("contactless_mode") var contactlessMode: String?,
                            @JsonKey("not_delivered_cc_otp")  var notDeliveredCcOtp: Int?,
                            @JsonKey("is_generate_qr_code")  var isGenerateQrCode: Boolean?,
                            @JsonKey("request_type_display")  var requestTypeDisplay: String?,
                            @JsonKey("customer_direct_call")  var customerDirectCall: Boolean?,
                            @JsonKey("is_contactless_enabled")  var isContactlessEnabled: Boolean?,
                            @JsonKey("doorstep_payment_status")  var doorstepPaymentStatus: Boolean?,
                            @JsonKey("awb_list")  var sellerOrderDataList: MutableList<EcomSellerOrderData>?,
                            @JsonKey("products_details")  var productsDetails: MutableList<EcomProductDetailData>?,
                            @JsonKey("customer_details")  var customerDetails: EcomCustomerDetails?,
                            @JsonKey("cod_online_payment_eligibility")  var codOnlinePaymentEligibility: Boolean?,
                            @JsonKey("payment_collected")  var paymentCollected: Boolean?,
                            @JsonKey("payment_completed") var paymentReceived: Boolean?,
                            @JsonKey("is_clubbing_enabled") var isClubbingEnabled: Boolean?,
                            var calledCustomer: Boolean?,
                            var isScanned: Boolean?,
                            var oldMissedCallCount: Int?,
                            var index: Int = 999,
                            var podPhotos: ArrayList<String>?,
                            @JsonKey("otp_data") var otpStatusData:OtpStatusData?,
                            @JsonKey("is_exchange") var isExchangeOrder: Boolean?,
                            @JsonKey("exchange_awb_number") var exchangeAwbNumber: String?,
                            @JsonKey("is_tampered_flow") var isTamperedEnabled: Boolean?,
                            @JsonKey("exchange_order") var exchangeOrder: EcomRevOrderData?,
                            @JsonKey("nc_ivr_config")  var ncIvrConfig: NcIvrConfigData?
) : Parcelable {

  // Builds an empty order with id 0, awbNumber as an empty string (it is the only non-null String
  // field), index 0 and isTamperedEnabled false. Every other field is null. The 43 positional
  // arguments follow the primary constructor's order.
  constructor() : this(0, null, null, null, null, null, null, null, null,
                       null, null, null, null, null, null, null, null,
                       "", null, null, null, null, null, null, null,
                       null, null, null, null, null, null, null, null,
                       null, null, 0, null, null, null, null,
                       false, null, null)

  // nullable values are preceded by a presence flag (0 = null, 1 = value)
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // id is a non-null Long, so it is written with no presence flag, and the reader takes the
    // first long as the id.
    parcel.writeLong(id)
    // writeString accepts null, and readString returns it as null, so nullable Strings need no
    // separate flag.
    parcel.writeString(client)
    parcel.writeString(upiId)
    // Each nullable Int is written as a flag and then the value. For example, runsheet 7 writes 1
    // then 7, while null writes only 0, which shifts every later field; the reader relies on that
    // flag to know whether a value follows.
    if (runsheet == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(runsheet!!)
    }
    if (isFake == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // A nullable Boolean takes up to two ints. For example, isFake false writes 1 then 0, true
      // writes 1 then 1, and null writes a single 0.
      parcel.writeInt(if (isFake!!) 1 else 0)
    }
    parcel.writeString(hubName)
    if (codAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(codAmount!!)
    }
    if (isOtpReq == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isOtpReq!!) 1 else 0)
    }
    parcel.writeString(orderDate)
    if (requestType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(requestType!!)
    }
    // writeStringList writes the list's length and then each entry, and it also handles a null
    // list. createStringArrayList on the read side mirrors this.
    parcel.writeStringList(products)
    parcel.writeString(orderStatus)
    parcel.writeString(paymentMode)
    if (attemptNumber == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(attemptNumber!!)
    }
    parcel.writeString(orderRemarks)
    parcel.writeString(clientOrderId)
    if (notDeliveredOtp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(notDeliveredOtp!!)
    }
    // awbNumber is non-null in the type, and the reader asserts that with !!, so it must always be
    // written as a real string.
    parcel.writeString(awbNumber)
    parcel.writeString(contactlessMode)
    if (notDeliveredCcOtp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(notDeliveredCcOtp!!)
    }
    if (isGenerateQrCode == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isGenerateQrCode!!) 1 else 0)
    }
    parcel.writeString(requestTypeDisplay)
    if (customerDirectCall == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (customerDirectCall!!) 1 else 0)
    }
    if (isContactlessEnabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isContactlessEnabled!!) 1 else 0)
    }
    if (doorstepPaymentStatus == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (doorstepPaymentStatus!!) 1 else 0)
    }
    // A nested list is written as a presence flag, then its size, then each element's own
    // writeToParcel output. For example, two seller orders write 1, 2, then both elements' fields
    // back to back, and the reader loops size times over EcomSellerOrderData.CREATOR.
    if (sellerOrderDataList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(sellerOrderDataList!!.size)
      for (item in sellerOrderDataList!!) {
        // The element writes its fields inline, with no type marker. The reader has to know the
        // element class and must use the matching CREATOR.
        item.writeToParcel(parcel, flags)
      }
    }
    if (productsDetails == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(productsDetails!!.size)
      for (item in productsDetails!!) {
        item.writeToParcel(parcel, flags)
      }
    }
    if (customerDetails == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // customerDetails writes itself inline after the flag, and createFromParcel reads it back
      // with EcomCustomerDetails.CREATOR.
      customerDetails!!.writeToParcel(parcel, flags)
    }
    if (codOnlinePaymentEligibility == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (codOnlinePaymentEligibility!!) 1 else 0)
    }
    if (paymentCollected == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (paymentCollected!!) 1 else 0)
    }
    if (paymentReceived == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (paymentReceived!!) 1 else 0)
    }
    if (isClubbingEnabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isClubbingEnabled!!) 1 else 0)
    }
    if (calledCustomer == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (calledCustomer!!) 1 else 0)
    }
    if (isScanned == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isScanned!!) 1 else 0)
    }
    if (oldMissedCallCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(oldMissedCallCount!!)
    }
    // index is a non-null Int, so it is written with no flag.
    parcel.writeInt(index)
    // podPhotos uses the same length-prefixed string list encoding as products.
    parcel.writeStringList(podPhotos)
    if(otpStatusData == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // otpStatusData, exchangeOrder and ncIvrConfig each write a flag followed by their own
      // parcel fields, and each is read back by its class's CREATOR.
      otpStatusData!!.writeToParcel(parcel, flags)
    }
    if(isExchangeOrder == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if(isExchangeOrder!!) 1 else 0)
    }
    parcel.writeString(exchangeAwbNumber)
    if(isTamperedEnabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if(isTamperedEnabled!!) 1 else 0)
    }
    if(exchangeOrder == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      exchangeOrder!!.writeToParcel(parcel, flags)
    }
    if(ncIvrConfig == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      ncIvrConfig!!.writeToParcel(parcel, flags)
    }
  }

  // Returns 0, so no bit of the contents bitmask, such as the file-descriptor flag, is set for
  // this object.
  override fun describeContents(): Int {
    return 0
  }

  // The string statuses are compared with orderStatus text. The *_ID ints are compared with a
  // seller order's status.order_status, and the remark codes with status.remarks.
  companion object {
    /**
     * Holds the same text as STATUS_OFD, so both constants match the same order status.
     */
    const val ORDER_STATUS_OFD = "OFD"
    const val MAX_POP_PER_ORDER = 20
    const val MAX_POD_PER_ORDER = 20
    /**
     * These delivery type codes are the only values that getDeliveryTypeName maps to specific
     * labels.
     */
    const val HUB_DELIVERY = 4
    const val CUSTOMER_DELIVERY = 1
    const val SELLER_DELIVERY = 3

    const val STATUS_DELIVERED_ID = 4
    const val STATUS_DELIVERED = "Delivered"
    const val STATUS_CANCELLED_ID = 12
    const val STATUS_CANCELLED = "Cancelled"
    const val STATUS_ASSIGNED_ID = 2
    const val STATUS_ASSIGNED = "Assigned"
    const val STATUS_OFD_ID = 3
    const val STATUS_OFD = "OFD"
    const val STATUS_NEW_ID = 0
    const val STATUS_NEW = "New"
    const val STATUS_NC_ID = 13
    const val STATUS_NC = "Customer Not Contactable"
    const val STATUS_ON_HOLD_ID = 29
    const val STATUS_ON_HOLD = "On Hold"
    const val STATUS_NA_ID = 14
    const val STATUS_NA = "Not Attempted"
    const val STATUS_REJECTED_ID = 99
    const val STATUS_REJECTED = "Rejected"
    const val STATUS_CID_ID = 11
    const val STATUS_CID = "CID"
    const val STATUS_UNABLE_TO_CONTACT_CUSTOMER = "Unable to contact customer"
    const val STATUS_CASH_NOT_AVAILABLE = "Cash Not Available"
    const val STATUS_OPEN_DELIVERY = "Customer wants open delivery"
    const val STATUS_UNABLE_TO_CONTACT_SELLER = "Unable to contact seller"
    const val STATUS_INCORRECT_PHONE_NUMBER = "Incorrect Phone number"
    const val STATUS_INCORRECT_ADDRESS = "Incorrect/Incomplete Address"
    /**
     * These two are compared with status.remarks, not with order_status, even though their names
     * start with STATUS.
     */
    const val STATUS_INTACT_DELIVERY = 37
    const val STATUS_TAMPERED_DELIVERY = 38

    /**
     * Each packet-id remark code has a matching *_TEXT label. The codes are checked by the
     * is*PacketId* predicates below.
     */
    const val INTACT_AND_PACKET_ID_MISMATCH = 79
    const val INTACT_AND_PACKET_ID_MISMATCH_TEXT = "Intact & Packet Id Mismatched"
    const val INTACT_AND_PACKET_ID_NOT_FOUND = 78
    const val INTACT_AND_PACKET_ID_NOT_FOUND_TEXT = "Intact & Packet Id Not Found"
    const val TAMPERED_AND_PACKET_ID_NOT_FOUND = 80
    const val TAMPERED_AND_PACKET_ID_NOT_FOUND_TEXT = "Tampered & Packet Id Not Found"
    const val TAMPERED_AND_PACKET_ID_MISMATCHED = 81
    const val TAMPERED_AND_PACKET_ID_MISMATCHED_TEXT = "Tampered & Packet Id Mismatched"
    const val PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND = 82
    const val PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND_TEXT =
        "Product Mismatched & Packet Id Not Found"
    const val PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED = 83
    const val PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED_TEXT = "Product & Packet Id Mismatched"

    const val PACKET_ID_MISMATCH = 76
    const val PACKET_ID_NOT_AVAILABLE = 77

    /**
     * This list is private but is handed out by reference through getRejectedStatuses. arrayListOf
     * gives a mutable ArrayList, so a caller that changes the returned list changes it for every
     * later caller.
     */
    private val STATUS_REJECTED_ARRAY = arrayListOf(STATUS_CANCELLED, STATUS_NC, STATUS_UNABLE_TO_CONTACT_CUSTOMER, STATUS_UNABLE_TO_CONTACT_SELLER,
                                                    STATUS_ON_HOLD, STATUS_NA, STATUS_REJECTED, STATUS_CID, STATUS_INCORRECT_PHONE_NUMBER, STATUS_INCORRECT_ADDRESS,
                                                    STATUS_CASH_NOT_AVAILABLE, STATUS_OPEN_DELIVERY)
    /**
     * This list holds the same three statuses that isInProgressStatus matches.
     */
    private val STATUS_IN_PROGRESS_ARRAY = arrayListOf(STATUS_NEW, STATUS_ASSIGNED, STATUS_OFD)
    private val STATUS_COMPLETED_ARRAY = arrayListOf(STATUS_DELIVERED)

    /**
     * These remark codes are matched against status.remarks by isNonTamperedSellerRejected,
     * isTamperedSellerRejected and isProductMismatch.
     */
    const val REMARK_NON_TAMPERED_SELLER_REJECTED = 62
    const val REMARK_TAMPERED_SELLER_REJECTED = 63
    const val REMARK_PRODUCT_MISMATCH = 21
    const val PAYMENT_MODE_COD = "COD"
    const val PAYMENT_MODE_PREPAID = "PREPAID"

    /**
     * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
     * mechanism looks for the creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<EcomFwdOrderData> = object : Parcelable.Creator<EcomFwdOrderData> {
      // Reads fields in the order writeToParcel wrote them. Reading one out of place misaligns
      // every later field rather than failing at once.
      override fun createFromParcel(parcel: Parcel): EcomFwdOrderData {
        val id = parcel.readLong()
        val client = parcel.readString()
        val upiId = parcel.readString()
        // The readInt inside the condition consumes the presence flag, and the else branch reads
        // the value only when the flag was nonzero.
        val runsheet = if (parcel.readInt() == 0) null else parcel.readInt()
        // Any nonzero stored int becomes true, so a stored 1 becomes true and 0 becomes false.
        val isFake = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val hubName = parcel.readString()
        val codAmount = if (parcel.readInt() == 0) null else parcel.readInt()
        val isOtpReq = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val orderDate = parcel.readString()
        val requestType = if (parcel.readInt() == 0) null else parcel.readInt()
        val products = parcel.createStringArrayList()
        val orderStatus = parcel.readString()
        val paymentMode = parcel.readString()
        val attemptNumber = if (parcel.readInt() == 0) null else parcel.readInt()
        val orderRemarks = parcel.readString()
        val clientOrderId = parcel.readString()
        val notDeliveredOtp = if (parcel.readInt() == 0) null else parcel.readInt()
        // If a null string was written here, the !! throws a NullPointerException and the whole
        // read fails.
        val awbNumber = parcel.readString()!!
        val contactlessMode = parcel.readString()
        val notDeliveredCcOtp = if (parcel.readInt() == 0) null else parcel.readInt()
        val isGenerateQrCode = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val requestTypeDisplay = parcel.readString()
        val customerDirectCall = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val isContactlessEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val doorstepPaymentStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        // This rebuilds the list only when the flag is 1. The size read next tells how many
        // EcomSellerOrderData records follow in the parcel.
        val sellerOrderDataList = if (parcel.readInt() == 0) {
          null
        } else {
          val size = parcel.readInt()
          // The list is created with capacity for size elements, so the repeat loop adds to it
          // without growing it.
          val list = ArrayList<EcomSellerOrderData>(size)
          repeat(size) {
            list.add(EcomSellerOrderData.CREATOR.createFromParcel(parcel))
          }
          list
        }
        val productsDetails = if (parcel.readInt() == 0) {
          null
        } else {
          val size = parcel.readInt()
          val list = ArrayList<EcomProductDetailData>(size)
          repeat(size) {
            list.add(EcomProductDetailData.CREATOR.createFromParcel(parcel))
          }
          list
        }
        val customerDetails = if (parcel.readInt() == 0) null else EcomCustomerDetails.CREATOR.createFromParcel(parcel)
        val codOnlinePaymentEligibility = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val paymentCollected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val paymentReceived = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val isClubbingEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val calledCustomer = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val isScanned = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val oldMissedCallCount = if (parcel.readInt() == 0) null else parcel.readInt()
        // index has no flag, which mirrors the plain writeInt on the write side.
        val index = parcel.readInt()
        val podPhotos = parcel.createStringArrayList()
        val otpStatusData = if (parcel.readInt() == 0) null else OtpStatusData.CREATOR.createFromParcel(parcel)
        val isExchangeOrder = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val exchangeAwbNumber = parcel.readString()
        val isTamperedEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val exchangeOrder = if (parcel.readInt() == 0) null else EcomRevOrderData.CREATOR.createFromParcel(parcel)
        val ncIvrConfig = if (parcel.readInt() == 0) null else NcIvrConfigData.CREATOR.createFromParcel(parcel)
        // Arguments are positional and must stay in the primary constructor's declaration order.
        return EcomFwdOrderData(id, client, upiId, runsheet, isFake, hubName, codAmount, isOtpReq, orderDate,
                                requestType, products, orderStatus, paymentMode, attemptNumber, orderRemarks,
                                clientOrderId, notDeliveredOtp, awbNumber, contactlessMode, notDeliveredCcOtp,
                                isGenerateQrCode, requestTypeDisplay, customerDirectCall, isContactlessEnabled,
                                doorstepPaymentStatus, sellerOrderDataList, productsDetails, customerDetails,
                                codOnlinePaymentEligibility, paymentCollected, paymentReceived, isClubbingEnabled,
                                calledCustomer, isScanned, oldMissedCallCount, index, podPhotos, otpStatusData,
                                isExchangeOrder, exchangeAwbNumber, isTamperedEnabled, exchangeOrder, ncIvrConfig)
      }

      // Returns an all-null array of the requested length, as the Parcelable.Creator contract
      // expects.
      override fun newArray(size: Int): Array<EcomFwdOrderData?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Returns the shared single-element list holding only "Delivered".
     */
    fun getCompletedStatuses() = STATUS_COMPLETED_ARRAY

    /**
     * The match is exact and case-sensitive against "New", "Assigned" and "OFD". A null status or
     * any other text gives false.
     */
    fun isInProgressStatus(orderStatus: String?) = when(orderStatus) {
      STATUS_NEW, STATUS_ASSIGNED, STATUS_OFD -> true
      else -> false
    }

    /**
     * This set includes "Unable to contact seller" but not "Not Attempted". A null status returns
     * false.
     */
    fun isContactIssueStatus(orderStatus: String?) = when(orderStatus) {
      STATUS_CID, STATUS_UNABLE_TO_CONTACT_CUSTOMER, STATUS_UNABLE_TO_CONTACT_SELLER, STATUS_NC, STATUS_ON_HOLD-> true
      else -> false
    }

    /**
     * This set overlaps isContactIssueStatus on CID, NC, On Hold and unable-to-contact-customer,
     * and it adds Rejected, Cancelled and Not Attempted. "Unable to contact seller" is not
     * included here.
     */
    fun isNotDeliveredStatus(orderStatus: String?) = when(orderStatus) {
      STATUS_CID, STATUS_UNABLE_TO_CONTACT_CUSTOMER, STATUS_NC, STATUS_ON_HOLD, STATUS_REJECTED, STATUS_CANCELLED, STATUS_NA-> true
      else -> false
    }

    fun getInProgressStatuses() = STATUS_IN_PROGRESS_ARRAY

    fun getRejectedStatuses() = STATUS_REJECTED_ARRAY

    /**
     * If a seller order's status is null, the safe call yields null, which never equals the remark
     * code, so the result is false. The same holds for each remark predicate below.
     */
    fun isNonTamperedSellerRejected(item: EcomSellerOrderData) = item.status?.remarks == REMARK_NON_TAMPERED_SELLER_REJECTED

    fun isTamperedSellerRejected(item: EcomSellerOrderData) = item.status?.remarks == REMARK_TAMPERED_SELLER_REJECTED

    fun isProductMismatch(item: EcomSellerOrderData) = item.status?.remarks == REMARK_PRODUCT_MISMATCH

    fun isIntactPacketIdNotFound(item: EcomSellerOrderData) =
            item.status?.remarks == INTACT_AND_PACKET_ID_NOT_FOUND

    fun isIntactPacketIdMismatch(item: EcomSellerOrderData) =
            item.status?.remarks == INTACT_AND_PACKET_ID_MISMATCH

    fun isTamperedPacketIdNotFound(item: EcomSellerOrderData) =
            item.status?.remarks == TAMPERED_AND_PACKET_ID_NOT_FOUND

    fun isTamperedPacketIdMismatched(item: EcomSellerOrderData) =
            item.status?.remarks == TAMPERED_AND_PACKET_ID_MISMATCHED

    fun isProductMismatchAndPacketIdNotFound(item: EcomSellerOrderData) =
            item.status?.remarks == PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND

    fun isProductMismatchAndPacketIdMismatched(item: EcomSellerOrderData) =
            item.status?.remarks == PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED

    /**
     * This uses code 76. It differs from the combined intact and tampered mismatch codes, which
     * are 79 and 81.
     */
    fun isPacketIdMismatch(item: EcomSellerOrderData) = item.status?.remarks == PACKET_ID_MISMATCH

    fun isPacketIdNotAvailable(item: EcomSellerOrderData) =
            item.status?.remarks == PACKET_ID_NOT_AVAILABLE

    /**
     * Code 37 is compared with remarks here, not with order_status.
     */
    fun isIntactDelivery(item: EcomSellerOrderData) = item.status?.remarks == STATUS_INTACT_DELIVERY

    fun isTamperedDelivery(item: EcomSellerOrderData) =
            item.status?.remarks == STATUS_TAMPERED_DELIVERY

    /**
     * Counts seller orders with isSelected false, and returns 0 if the list is null. For example,
     * with three seller orders of which one is selected, the result is 2.
     */
    fun countUnselected(order: EcomFwdOrderData): Int {
      return order.sellerOrderDataList?.filter { !it.isSelected }?.size ?: 0
    }

    /**
     * Counts seller orders that pass isDeliveredSelected, and gives 0 when there is no seller
     * order list.
     */
    fun countDeliveredSelected(order: EcomFwdOrderData): Int {
      return order.sellerOrderDataList?.filter { isDeliveredSelected(it) }?.size ?: 0
    }

    /**
     * True only when the numeric order_status is 4 and the item is selected. An unselected
     * delivered item gives false.
     */
    fun isDeliveredSelected(item: EcomSellerOrderData) =
        item.status?.order_status == STATUS_DELIVERED_ID && item.isSelected

    /**
     * This mirrors isDeliveredSelected, using cancelled id 12 instead of 4.
     */
    fun isCancelledSelected(item: EcomSellerOrderData) =
            item.status?.order_status == STATUS_CANCELLED_ID && item.isSelected

    /**
     * Counts seller orders that pass isCancelledSelected, and returns 0 for a null list.
     */
    fun countCancelledSelected(order: EcomFwdOrderData): Int {
      return order.sellerOrderDataList?.filter { isCancelledSelected(it) }?.size ?: 0
    }

    /**
     * Returns the list size whatever the selection flags and statuses are, so
     * countDeliveredSelected and countCancelledSelected never exceed it.
     */
    fun countSellerOrders(order: EcomFwdOrderData): Int {
      return order.sellerOrderDataList?.size ?: 0
    }

    /**
     * Maps 1, 3 and 4 to named labels, and any other value falls through to the plain label. For
     * example, 2 gives "Delivery".
     */
    fun getDeliveryTypeName(deliveryType: Int): String {
      return when (deliveryType) {
        CUSTOMER_DELIVERY -> "Customer Delivery"
        HUB_DELIVERY -> "Hub Delivery"
        SELLER_DELIVERY -> "Seller Delivery"
        else -> "Delivery"
      }
    }
  }
}
