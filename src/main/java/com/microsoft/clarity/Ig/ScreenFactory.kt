package com.microsoft.clarity.Ig

import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.profile.documents.details.DocumentDetailsFragment
import `in`.miberel.gandalf.profile.rejection.DocumentsRejectedFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment
import com.microsoft.clarity.navigation.EcomFragmentFactory
import com.microsoft.clarity.qcflow.InlineFragmentFactory

/** The app's screen factory (navigation module): the fragment each flow opens next. */
object ScreenFactory {
    /** The forward order screen for the stored order [orderId] (the e-com home's payment entry). */
    @JvmStatic
    fun b(orderId: Long, isAutoRefreshApi: Boolean, isScanned: Boolean): Fragment? =
        EcomFragmentFactory.createOrderFragment(orderId, isAutoRefreshApi, isScanned)

    /** The handover of the exchange's forward order [awb], verified with [otp]. */
    @JvmStatic
    fun e(awb: String, otp: String): Fragment? = InlineFragmentFactory.create(awb, otp)

    /** The seller pickup scanner (the e-com home's bulk-scan button). */
    @JvmStatic
    fun h(awbNumber: String?): Fragment? = SellerPickupScannerFragment.newInstance(awbNumber)

    /** The exchange flow's forward screens. */
    object a {
        /**
         * An exchange pickup that was not picked: the OTP screen that marks its forward (delivery)
         * order [awbNumber] with the same remark, carrying the reverse order's AWB and runsheet.
         * Null when the forward order is not stored.
         */
        @JvmStatic
        fun d(
            awbNumber: String,
            isDelivery: Boolean,
            orderStatus: Int,
            remarkSubStatus: Int?,
            rescheduleDate: String?,
            orderStatusString: String?,
            exchangeAwbNumber: String?,
            exchangeRunsheetId: Int?
        ): Fragment? {
            val order = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                `in`.miberel.gandalf.database.RoomDb.getInstance().placeAddressDao.m(awbNumber)
            } ?: return null
            return com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment.newInstance(
                arrayListOf(order), isDelivery, orderStatus, remarkSubStatus, rescheduleDate,
                orderStatusString, exchangeAwbNumber, exchangeRunsheetId
            )
        }
    }

    /** The details of the rider's document [documentId]. */
    @JvmStatic
    fun j(documentId: String?): Fragment = DocumentDetailsFragment.forDocumentId(documentId)

    /** The rider's rejected documents, opened with the [response] that reported the rejection. */
    @JvmStatic
    fun k(response: DocumentsInformationResponse): Fragment =
        DocumentsRejectedFragment().apply { arguments = bundleOf("documents_info" to response) }
}
