/*
 * Loads reverse-pickup orders by AWB from the local database, collects proof-of-pickup photo
 * paths, and submits one seller pickup request per order using the device location. Photo paths
 * gather in a shared list, guarded by synchronized blocks, which each order receives before it is
 * saved and sent. The photo and load work toggles sellerOrderLoading around its background job.
 * loadOrdersFromDb must run before markPicked, since markPicked only iterates the orders already
 * loaded.
 */
package com.miberel.gandalf.ecom.reverse.features.proof

import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.Zn.DateTimeUtils
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.qk.f
import com.miberel.gandalf.ecom.core.data.reverse.AwbPackageIdsMapData
import com.miberel.gandalf.ecom.core.data.reverse.EcomMarkSellerPickupRequest
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomUnpickedData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

internal class PopViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {

    /**
     * Filled by loadOrdersFromDb and read by markPicked; each load appends and nothing here clears
     * it.
     */
    var orders = ArrayList<EcomRevOrderData>()

    var podPhotos = ArrayList<String>()

    var photoPath = MutableLiveData<String?>()

    private val delayMillis = 800L

    fun loadOrdersFromDb(awbs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.postValue(true)

            // An AWB with no stored row is skipped, so orders may end up shorter than awbs.
            for (awb in awbs) {
                val orderData = RoomDb.getInstance().reportingDao.m(awb)
                if (orderData != null) orders.add(orderData)
            }

            sellerOrderLoading.postValue(false)
        }
    }

    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {

            sellerOrderLoading.postValue(true)

            // The JPEG is written and closed before the path is published, so photoPath observers
            // only get a finished file.
            val fos = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            delay(delayMillis)

            // Locked because removePhoto can change the same list from another thread.
            synchronized(podPhotos) { podPhotos.add(photoFile.path) }
            photoPath.postValue(photoFile.path)

            sellerOrderLoading.postValue(false)
        }
    }

    fun markPicked(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            orders.forEach { order ->

                order.apply { podPhotos = this@PopViewModel.podPhotos }
                RoomDb.getInstance().reportingDao.W(order)

                // An unselected item counts as unpicked only if it has a rejection record; without
                // one it appears in no list.
                val unpickedList = arrayListOf<EcomUnpickedData>()
                order.sellerOrderDataList
                    ?.filter { !it.isSelected && it.rejectStatusRev.isNotNull() }
                    ?.forEach { unpickedList.add(it.rejectStatusRev!!) }

                // A selected item on hold or with a missing or mismatched packet id is listed as
                // unpicked too; an unselected one was already added by the filter above.
                order.sellerOrderDataList
                    ?.filter { it.isSelected && (EcomRevOrderData.isOnHold(it.rejectStatusRev?.orderStatus) || EcomRevOrderData.isPacketIdNotFound(it.rejectStatusRev?.remarks) || EcomRevOrderData.isPacketIdMismatch(it.rejectStatusRev?.remarks)) }
                    ?.forEach { unpickedList.add(it.rejectStatusRev!!) }

                // Picked means selected with no rejection record. For items A (selected, no
                // record), B (unselected, record) and C (selected, on-hold record): A is picked,
                // while B and C are unpicked.
                val pickedList = ArrayList<String>()
                order.sellerOrderDataList
                    ?.filter { it.isSelected && it.rejectStatusRev.isNull() }
                    ?.forEach { pickedList.add(it.awbNumber) }

                // Packet ids are sent for every item with a non-blank packetId, whether or not it
                // was selected.
                val packageIdsMap = ArrayList<AwbPackageIdsMapData>()
                order.sellerOrderDataList?.forEach { item ->
                    if (!item.packetId.isNullOrBlank()) {
                        packageIdsMap.add(AwbPackageIdsMapData(item.awbNumber, item.packetId))
                    }
                }

                // The photo count comes from order.podPhotos, which was just set to the collected
                // list.
                val markSellerPickupRequest = EcomMarkSellerPickupRequest(
                    order.runsheet,
                    location.accuracy,
                    DateTimeUtils.m(location.time),
                    location.latitude,
                    location.longitude,
                    pickedList,
                    packageIdsMap,
                    unpickedList,
                    order.podPhotos?.size
                )

                markRevSellerOrder(
                    request = markSellerPickupRequest,
                    data = order
                )
            }

            // Posted once, after requests for all orders have been issued.
            EventBus.getDefault().post(f())
            sellerOrderStatus.postValue(true)
        }
    }

    fun removePhoto(path: String) {
        synchronized(podPhotos) { podPhotos.remove(path) }
        // Cleared to null even if the path was not in the list.
        photoPath.postValue(null)
    }
}
