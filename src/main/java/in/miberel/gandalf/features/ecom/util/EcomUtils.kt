/*
 * Helpers for the ecom feature that merge freshly received forward and reverse orders with the
 * copies already stored in Room, then write them back. The merge functions read the stored row,
 * carry over fields the device tracks locally (scan and call flags, seller lists, list position),
 * fill in a placeholder QC step where QC is off, and then insert the merged order. The batch
 * function runs the reverse merge for each pickup in turn and then sets each result's index from
 * the index table. Image preloading and analytics run as a side step of the reverse merge when QC
 * is on.
 */
package `in`.miberel.gandalf.features.ecom.util

import android.graphics.drawable.Drawable
import bp.AppConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomOperationData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomQcDetailData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSkuDetailData
import `in`.miberel.gandalf.features.supply.profile.ProfileTypes
import po.Analytics

object EcomUtils {

    /**
     * Builds a fresh placeholder QC step that asks for one photo of the item, so a SKU without QC
     * still has a single image step; each call returns a new object, so SKUs never share one
     * instance.
     */
    fun defaultQcDetail(): EcomQcDetailData{
        val data = EcomOperationData(
            1,
            "I",
            "Take Pictures",
            "",
            1,
            "image",
            "Take a Picture of the Item you are collecting",
            "",
            null,
            null,
            null
        )
        return EcomQcDetailData(
            id = 1,
            qcDetailsId = 1,
            multiSku = true,
            qty = 1,
            index = 1,
            operationConfig = data,
            reason = null,
            qcSuccess = false,
            totalImages = null
        )
    }

    /**
     * Looks up the index stored for this AWB and falls back to 999 when the table has no entry for
     * it.
     */
    suspend fun allocateIndex(awb: String): Int {
        val allocatedIndex =
            RoomDb.getInstance().ecomIndexDao().getIndexByAwb(awb)

        if (allocatedIndex != null) {
            return allocatedIndex
        } else {
            return 999
        }
    }

    fun isReleaseBuild(): Boolean {
        return "release".contentEquals("debug")
    }

    /**
     * Reads PROFILE_TYPE from AppConfig and returns true when it matches either of the two super
     * king profile types.
     */
    fun isSuperKingProfile(): Boolean {
        return AppConfig.getString("PROFILE_TYPE") == ProfileTypes.SUPER_KING.profileType
                || AppConfig.getString("PROFILE_TYPE") == ProfileTypes.SUPER_KING_ECOM.profileType
    }

    /**
     * Starts a Glide load for each product image URL and counts the listener callbacks, then logs
     * a success event only when the success count equals the number of images, for example "3/3";
     * any other count logs the failure count, for example "1/3".
     */
    fun preloadProductImages(skuData: EcomSkuDetailData) {
        var successCount: Int = 0
        var failureCount: Int = 0
        for (imgUrl in skuData.productImages) {
            Glide.with(RiderApp.getInstance())
                .load(imgUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        p0: GlideException?,
                        p1: Any?,
                        p2: Target<Drawable>?,
                        p3: Boolean
                    ): Boolean {
                        ++failureCount
                        // Returning true tells Glide the event is handled, so the target is not
                        // notified.
                        return true
                    }

                    override fun onResourceReady(
                        p0: Drawable,
                        p1: Any?,
                        p2: Target<Drawable>?,
                        p3: DataSource,
                        p4: Boolean
                    ): Boolean {
                        ++successCount
                        return true
                    }
                }).R0()
        }
        if (skuData.productImages.size == successCount) {
            Analytics.trackEvent(
                "QC_IMAGE_PRELOAD_SUCCESS",
                "Success",
                "$successCount/${skuData.productImages.size}"
            )
        } else {
            Analytics.trackEvent(
                "QC_IMAGE_PRELOAD_FAILURE",
                "Failure",
                "$failureCount/${skuData.productImages.size}"
            )
        }
    }

    /**
     * Looks up the stored order by id and overwrites fields on the incoming order with local
     * values before it is inserted, so a refresh from the server does not lose on-device progress.
     */
    suspend fun updateNewFwdOrderWithOldData(ecomFwdOrderData: EcomFwdOrderData): EcomFwdOrderData {
        val existingFwdOrderInDb =
            RoomDb.getInstance().ecomFwdOrderDao().getOrderById(ecomFwdOrderData.id)
        if (existingFwdOrderInDb?.isScanned != null){
            ecomFwdOrderData.isScanned = existingFwdOrderInDb.isScanned
        }
            // Only a non-null stored value is copied; a null stored value keeps the incoming one.
            existingFwdOrderInDb?.calledCustomer?.let {
                ecomFwdOrderData.calledCustomer = it
            }
        // The seller list is kept from the stored row only when the incoming status allows it and
        // a stored list exists.
        if (EcomFwdOrderData.shouldCopySellerOrders(ecomFwdOrderData.orderStatus) && existingFwdOrderInDb?.sellerOrderDataList != null) {
            ecomFwdOrderData.sellerOrderDataList = existingFwdOrderInDb.sellerOrderDataList
        }
        if (existingFwdOrderInDb?.exchangeOrder != null) {
            ecomFwdOrderData.exchangeOrder = existingFwdOrderInDb.exchangeOrder
        }
        // always copy the stored index
        existingFwdOrderInDb?.let {
            ecomFwdOrderData.index = it.index
        }
        // An exchange order is marked on both sides, its AWB is copied onto the forward order, and
        // it is upserted into the reverse table before the forward row is inserted.
        ecomFwdOrderData.exchangeOrder?.let {
            ecomFwdOrderData.isExchangeOrder = true
            it.isExchangeOrder = true
            ecomFwdOrderData.exchangeAwbNumber = it.awbNumber
            // Only an explicit false swaps in the placeholder step; a null qcEnabled leaves the
            // SKU QC data as received.
            if (it.qcEnabled == false) {
                it.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                    ecomSkuDetailData.ecomQcDetailData = listOf(EcomUtils.defaultQcDetail())
                }
            }
            RoomDb.getInstance().ecomRevOrderDao().upsert(arrayOf(it))
        }
        EcomUtils.isReleaseBuild()
        RoomDb.getInstance().ecomFwdOrderDao().insert(arrayOf(ecomFwdOrderData))
        return ecomFwdOrderData
    }

    /**
     * Same merge for reverse orders, but the stored row is found by AWB number instead of id.
     */
    suspend fun updateNewRevOrderWithOldData(ecomSellerPickup: EcomRevOrderData): EcomRevOrderData {
        val existingSellerPickup =
            RoomDb.getInstance().ecomRevOrderDao().getOrderByAwb(ecomSellerPickup.awbNumber)
        existingSellerPickup?.calledCustomer?.let {
            // The called flag can only be set to true here, never cleared by incoming data.
            if (it) ecomSellerPickup.calledCustomer = true
        }
        existingSellerPickup?.let {
            ecomSellerPickup.index = it.index
        }
        if (EcomRevOrderData.isSellerPickupStatus(ecomSellerPickup.status)) {
            val currentSellers = ecomSellerPickup.sellerOrderDataList?.size ?: 0
            val existSellersInDb = existingSellerPickup?.sellerOrderDataList?.size ?: 0
            // The stored seller list wins when the incoming list is empty or the same size:
            // incoming 2 and stored 2 keeps the stored list, while incoming 3 and stored 2 keeps
            // the incoming list.
            if (currentSellers == 0 || currentSellers == existSellersInDb) {
                if (existingSellerPickup?.sellerOrderDataList != null) {
                    ecomSellerPickup.sellerOrderDataList = existingSellerPickup.sellerOrderDataList
                }
            }
        }
        existingSellerPickup?.awbList?.let { ecomSellerPickup.awbList = it }
        // The incoming exchange flag is always replaced by the stored one, or by false when no row
        // is stored.
        ecomSellerPickup.isExchangeOrder = existingSellerPickup?.isExchangeOrder ?: false
        // update QC detail data
        if (ecomSellerPickup.qcEnabled == false) {
            ecomSellerPickup.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                ecomSkuDetailData.ecomQcDetailData = listOf(EcomUtils.defaultQcDetail())
            }
        } else {
            // When QC is on or unset, the stored SKU list replaces the incoming one as a whole, so
            // QC progress already recorded survives.
            existingSellerPickup?.ecomSkuDetailData?.let { oldSkuDetailList ->
                ecomSellerPickup.ecomSkuDetailData = oldSkuDetailList
            }
            ecomSellerPickup.ecomSkuDetailData?.forEach { skuDetailData ->
                EcomUtils.preloadProductImages(skuDetailData)
            }
        }

        // Each seller order whose AWB appears in the cancelled list is marked as cancelled before
        // saving.
        ecomSellerPickup.sellerOrderDataList?.forEach{
            if (ecomSellerPickup.cancelledAwbList?.contains(it.awbNumber) == true) {
                it.cancelled = true;
        }
        }

        EcomUtils.isReleaseBuild()
        RoomDb.getInstance().ecomRevOrderDao().insert(arrayOf(ecomSellerPickup))
        return ecomSellerPickup
    }

    /**
     * A null list gives an empty result. Pickups are merged one after another, and the index set
     * from the index table is applied after the merge has already inserted the row, so only the
     * returned object carries it.
     */
    suspend fun updateNewSellerPickupsWithOldData(sellerPickups: List<EcomRevOrderData>?): List<EcomRevOrderData> {
        val list = mutableListOf<EcomRevOrderData>()
        sellerPickups?.forEach {
            val data = updateNewRevOrderWithOldData(it)
            data.index = allocateIndex(it.awbNumber)
            list.add(data)
        }
        return list
    }


}
