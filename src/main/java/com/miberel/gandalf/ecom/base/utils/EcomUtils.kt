/*
 * Merges new forward and reverse order objects with the copies already stored in the local Room
 * database. Each update method looks up the stored order, copies fields such as scan state,
 * photos, tags, seller selections and slot index onto the new object, then updates or inserts it.
 * The reverse path also assigns slot indexes through allocateIndex and preloads QC product images
 * through Glide, logging the outcome to analytics. The other helpers mask numbers, read feature
 * flags and per-seller lists, build a default QC step and report empty SKU screens.
 */
package com.miberel.gandalf.ecom.base.utils

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.ri.Analytics
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.otp.SellerUndelivered
import com.miberel.gandalf.ecom.core.data.reverse.EcomOperationData
import com.miberel.gandalf.ecom.core.data.reverse.EcomQcDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags

object EcomUtils {

    /**
     * Function to Preload Product Images and log how many of them were loaded
     */
    fun preloadProductImages(ecomSkuDetailData: EcomSkuDetailData) {
        // Both counters are captured by the listener callbacks below, and each finished request
        // increments exactly one of them.
        var successCount = 0
        var failureCount = 0
        val total = ecomSkuDetailData.productImages.size
        // Runs after every callback but logs only once the counts reach total. A single failure
        // selects the failure event: with 3 images, 2 loaded and 1 failed, it logs "1/3" as a
        // failure.
        fun logWhenAllDone() {
            if (successCount + failureCount < total) return
            if (total == successCount)
                Analytics.logEvent("E_QC_IMAGE_PRELOAD_SUCCESS", "Success", "$successCount/$total")
            else
                Analytics.logEvent("E_QC_IMAGE_PRELOAD_FAILURE", "Failure", "$failureCount/$total")
        }
        // Each URL starts its own asynchronous preload on the application context, so the requests
        // are not tied to a screen's lifecycle.
        ecomSkuDetailData.productImages.forEach { imageUrl ->
            Glide.with(RiderApplication.appContext)
                .load(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        successCount++
                        logWhenAllDone()
                        // Returning true tells Glide the listener handled the result, so no target
                        // is notified, which suits a preload.
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        failureCount++
                        logWhenAllDone()
                        return true
                    }
                })
                .preload()
        }
        // Both counters start at zero and only the Glide callbacks change them; the result is
        // logged once every image has reported. With an empty image list, the success event is logged.
        if (total == 0) logWhenAllDone()
    }


    /**
     * Function to mask the middle digits of a number, if it has 10 to 13 characters
     */
    fun String.maskMiddleDigits(): String {
        // Keeps the first length-8 characters and the last two. For "9876543210" (10 chars),
        // indices 2 to 7 are replaced, giving "98XXXXXX10". A 12-character value keeps four
        // leading characters.
        return if (length in 10..13) {
            return replaceRange(
                length - 8,
                length - 2,
                "XXXXXX"
            )
        } else this
    }

    fun isScannerModuleEnabled(): Boolean {
        // Reads the scanner module switch from the shared feature-flag set.
        return getFeatureFlags().isEnabled("USE_SCANNER_MODULE")
    }

    suspend fun allocateIndex(awbNumber: String): Int {
        // An awb that already has a slot keeps its old index, so re-fetched orders do not move.
        val historyIndex: Int? =
            RoomDb.getDatabase().getSlotPlaceDao().findIndexByAwb(awbNumber)
        // A new awb gets one past the highest stored index (max 4 gives 5). If no maximum is
        // found, the fixed fallback 999 is used.
        return historyIndex ?: (RoomDb.getDatabase().getSlotPlaceDao()
            .findMaxIndex()?.plus(1)) ?: 999
    }


    /**
     * Updates the state of a new order by retrieving the old order from the repository and updating its fields
     * @param order The new order to update the state of
     * @return The updated order
     */
    suspend fun updateNewFwdOrderWithOldData(order: EcomFwdOrderData): EcomFwdOrderData {
        // Looks up the stored forward order by id. A null result means the order is new, and every
        // copy below is skipped.
        val oldOrder = RoomDb.getDatabase().getPlaceAddressDao().getOrderById(order.id)
        // A stored value replaces the incoming one only when it is non-null, so a missing local
        // value never clears data on the new order.
        oldOrder?.isScanned?.let { order.isScanned = it }
        oldOrder?.packetId?.let { order.packetId = it }
        oldOrder?.inputPacketId?.let { order.inputPacketId = it }
        oldOrder?.packetIdStatus?.let { order.packetIdStatus = it.toInt() }
        oldOrder?.inputPacketIdTimestamp?.let { order.inputPacketIdTimestamp = it.toLong() }
        oldOrder?.podPhotos?.let { order.podPhotos = it }
        oldOrder?.deliveryImageRequired?.let { order.deliveryImageRequired = it }
        oldOrder?.calledCustomer?.let { order.calledCustomer = it }
        oldOrder?.orderTags?.let { order.orderTags = it }
        oldOrder?.whatsappDetails?.let { order.whatsappDetails = it }
        // Seller sub-orders are merged only for statuses the data class accepts. Otherwise the
        // incoming list is kept unchanged.
        if (EcomFwdOrderData.isSellerOrderEligible(order.orderStatus)
        ) {
            // Sub-orders are matched by awbNumber, and those with no stored match keep their
            // incoming values. If the incoming list is null, the stored list is taken whole.
            order.sellerOrderDataList?.forEach { sellerOrder ->
                oldOrder?.sellerOrderDataList?.firstOrNull { it.awbNumber == sellerOrder.awbNumber }
                    ?.let {
                        sellerOrder.isSelected = it.isSelected
                        sellerOrder.isTampered = it.isTampered
                        sellerOrder.tamperedPhotos = it.tamperedPhotos
                        sellerOrder.status = it.status
                        sellerOrder.rejectStatusRev = it.rejectStatusRev
                        sellerOrder.orderStatus = it.orderStatus
                    }
            } ?: run {
                order.sellerOrderDataList = oldOrder?.sellerOrderDataList
            }
        }
        // This copy runs before the exchange block, so a stored exchange order is the one that
        // gets flagged and saved.
        oldOrder?.exchangeOrder?.let { order.exchangeOrder = it }
        oldOrder?.let { order.index = it.index }
        // Links both orders through the exchange flag and awb, and gives the exchange order the
        // parent's runsheet when it has none.
        order.exchangeOrder?.let { exchangeOrder ->
            order.isExchangeOrder = true
            exchangeOrder.isExchangeOrder = true
            order.exchangeAwbNumber = exchangeOrder.awbNumber
            if (exchangeOrder.runsheet == null) {
                exchangeOrder.runsheet = order.runsheet
            }
            // Only an explicit false replaces each SKU's QC steps with the single default step. A
            // null qcEnabled leaves them unchanged.
            if (exchangeOrder.qcEnabled == false) {
                exchangeOrder.ecomSkuDetailData?.forEach {
                    it.ecomQcDetailData = mutableListOf(createDefaultQcDetail())
                }
            }
            // The exchange order is saved through the reporting DAO, not alongside the forward
            // order saved below.
            RoomDb.getDatabase().getReportingDao().insertOrders(exchangeOrder)
        }

        if (isDebugBuild()) {
            order.sellerOrderDataList?.forEach {
            }
        }

        // Updates when a stored row existed and inserts otherwise, so exactly one write happens
        // per call.
        oldOrder?.let {
            RoomDb.getDatabase().getPlaceAddressDao().updateOrders(order)
        } ?: run {
            RoomDb.getDatabase().getPlaceAddressDao().insertOrders(order)
        }

        return order
    }

    /**
     * Reverse orders are merged one at a time, in input order, through
     * updateNewRevOrderWithOldData.
     */
    suspend fun updateNewSellerPickupsWithOldData(orders: List<EcomRevOrderData>?): List<EcomRevOrderData> {
        val updatedOrders = mutableListOf<EcomRevOrderData>()

        // A null input returns an empty list rather than null.
        orders ?: return updatedOrders
        orders.forEach { order ->
            val updatedOrder = updateNewRevOrderWithOldData(order)
            // Set after the merge, so it replaces whatever index the merge copied from the stored
            // order.
            updatedOrder.index = allocateIndex(order.awbNumber)
            updatedOrders.add(updatedOrder)
        }
        return updatedOrders
    }

    suspend fun updateNewRevOrderWithOldData(newOrder: EcomRevOrderData): EcomRevOrderData {
        // Reverse orders are matched by awbNumber, not by id.
        val oldOrder = RoomDb.getDatabase().getReportingDao().getOrderByAwb(newOrder.awbNumber)

        // A stored value of true sets calledCustomer to true.
        if (oldOrder?.calledCustomer == true) newOrder.calledCustomer = true
        // Stored index, tags and WhatsApp details carry over whenever a stored order exists.
        oldOrder?.let { newOrder.index = it.index }
        oldOrder?.orderTags?.let { newOrder.orderTags = it }
        oldOrder?.whatsappDetails?.let { newOrder.whatsappDetails = it }

        if (EcomRevOrderData.isSellerOrderEligible(newOrder.status)) {
            newOrder.sellerOrderDataList?.forEach { sellerOrder ->
                oldOrder?.sellerOrderDataList?.firstOrNull { it.awbNumber == sellerOrder.awbNumber }
                    ?.let {
                        sellerOrder.isSelected = it.isSelected
                        sellerOrder.isTampered = it.isTampered
                        sellerOrder.tamperedPhotos = it.tamperedPhotos
                        sellerOrder.status = it.status
                        sellerOrder.rejectStatusRev = it.rejectStatusRev
                        sellerOrder.orderStatus = it.orderStatus
                    }
                // Mark the seller order as cancelled if its awb is in the cancelled list
                if (newOrder.cancelledAwbList?.contains(sellerOrder.awbNumber) == true) {
                    sellerOrder.isCancelled = true
                }
            } ?: run {
                // When the incoming seller list is null, the stored list is kept whole.
                newOrder.sellerOrderDataList = oldOrder?.sellerOrderDataList
            }
        }
        oldOrder?.awbList?.let { newOrder.awbList = it }
        oldOrder?.pickupBarcode?.let { newOrder.pickupBarcode = it }

        // Copy over the isExchangeOrder flag
        newOrder.isExchangeOrder = oldOrder?.isExchangeOrder ?: false

        // An explicit false gives every SKU the single default QC step. Any other value keeps the
        // QC flow and preloads its images.
        if (newOrder.qcEnabled == false) {
            newOrder.ecomSkuDetailData?.forEach {
                it.ecomQcDetailData = mutableListOf(createDefaultQcDetail())
            }
        } else {
            // A stored SKU list replaces the incoming one as a whole.
            oldOrder?.ecomSkuDetailData?.let {
                newOrder.ecomSkuDetailData = it
            }
            // Images are preloaded for whichever SKU list was kept, stored or incoming.
            newOrder.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                preloadProductImages(ecomSkuDetailData)
            }
        }
        if (isDebugBuild()) {
            newOrder.isBarcodeRequired = true
            newOrder.sellerOrderDataList?.forEach {
            }
        }

        oldOrder?.let {
            RoomDb.getDatabase().getReportingDao().updateOrders(newOrder)
        } ?: run {
            RoomDb.getDatabase().getReportingDao().insertOrders(newOrder)
        }
        return newOrder
    }

    /*
     * Checks whether the build type of this build is debug.
     */
    fun isDebugBuild(): Boolean {
        // Compares two fixed strings, so the result is settled when the code is built rather than
        // read at runtime. The debug-only blocks in the update methods depend on it.
        return "release".contentEquals("debug")
    }

    /**
     * Records a non-fatal exception and an analytics event for a screen that showed no SKUs.
     */
    fun reportEmptySku(fragmentManager: FragmentManager, screen: String) {
        // The custom key is set before recordException so it is attached to that report.
        val crashlytics = FirebaseCrashlytics.getInstance()
        val log = Exception("ECOM_EMPTY_SKU")
        crashlytics.setCustomKey("current_fragment", screen)
        crashlytics.recordException(log)

        // Capture fragment stack information
        val fragmentStack = mutableListOf<String>()
        // Walks the back stack from the bottom entry up. Entries without a name are skipped, so
        // the list can be shorter than the count.
        for (i in 0 until fragmentManager.backStackEntryCount) {
            fragmentManager.getBackStackEntryAt(i).name?.let { fragmentStack.add(it) }
        }

        val eventProperties = hashMapOf<String, Any>()
        // Add current fragment information
        crashlytics.setCustomKey("current_fragment", screen)
        // Stores a copy of the collected names as the event property.
        eventProperties["fragment_stack_history"] = ArrayList(fragmentStack)
        Analytics.logEventWithProperties("ECOM_EMPTY_SKU", eventProperties)
    }

    fun isOtpEnabled(sellerId: Int, sellerUndeliveredConfig: SellerUndelivered): Boolean {
        // A null list counts as disabled, so the seller must be listed explicitly.
        return (sellerUndeliveredConfig.isOtpEnabledList?.contains(sellerId)) == true
    }

    /**
     * Function To create default qc detail after enabled non qc based order
     * @return Default Qc detail
     */
    fun createDefaultQcDetail(): EcomQcDetailData = EcomQcDetailData(
        1, 1,
        true, 1, 1, EcomOperationData(
            1, "I", "Take Pictures", "", 1,
            "image", "Take a Picture of the Item you are collecting", "", null, null, null
        ),
        null, false, null
    )
    /**
     * Uses the same rule as isOtpEnabled: a seller missing from the list or a null list returns
     * false.
     */
    fun isCallEnabled(sellerId: Int, sellerUndeliveredConfig: SellerUndelivered): Boolean {
        return (sellerUndeliveredConfig.isCallEnabledList?.contains(sellerId)) == true
    }

    /**
     * Reads a list separate from the OTP and call lists, so a seller can appear in any combination
     * of the three.
     */
    fun isOtpWithCallEnabled(sellerId: Int, sellerUndeliveredConfig: SellerUndelivered): Boolean {
        return (sellerUndeliveredConfig.isOtpWithCallEnabledList?.contains(sellerId)) == true
    }
}
