/*
 * Gathers proof-of-pickup photos and the reverse orders for a set of AWBs, then sends one seller
 * pickup request per order. captureCurrentImage saves a JPEG and appends its path to podPhotos,
 * and removePhoto drops a path. getOrdersDataFromDb fills orders from Room, so it must finish
 * before markPicked reads that list. markPicked attaches the shared photo list to each order,
 * saves the order, builds a request from its seller items and the given location, and passes it to
 * markRevSellerOrder. After the loop it posts ItemListUpdatedEvent and sets sellerOrderFlag.
 */
package `in`.miberel.gandalf.features.ecom.reverse.proof

import android.graphics.Bitmap
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.features.ecom.reverse.models.AwbPackageIdsMapData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomMarkSellerPickupRequest
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomUnpickedData
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.extensions.hasRejectStatus
import `in`.miberel.gandalf.utils.extensions.hasSelectedRejectStatus

import datetime.DateUtils

import events.ItemListUpdatedEvent

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PopViewModel : ReverseOrderViewModel() {
    /**
     * Appended to by getOrdersDataFromDb and never cleared here, so repeated loads accumulate.
     */
    val orders: ArrayList<EcomRevOrderData> = arrayListOf()
    val podPhotos: ArrayList<String> = arrayListOf()

    val photoPath = MutableLiveData<String?>()

    /**
     * Pause between writing the file and publishing its path.
     */
    private val delayMillis = 800L
    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.Default) {
            remarks.value = true
            // Quality 100 is the JPEG maximum; use closes the stream even if compress throws.
            FileOutputStream(photoFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            delay(delayMillis)

            // Locked so that removePhoto cannot change the list during the add.
            synchronized(podPhotos) { podPhotos.add(photoFile.path) }
            photoPath.value = photoFile.path
            remarks.value = false
        }
    }

    fun getOrdersDataFromDb(awbs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.Default) {
            remarks.value = true

            for (awb in awbs) {
                val orderFromDb =
                    RoomDb.getInstance().ecomRevOrderDao().getRevOrderByAwb(awb = awb)
                // AWBs with no stored order are skipped, so orders can end up shorter than awbs.
                if (orderFromDb != null)
                    orders.add(orderFromDb)
            }
            remarks.value = false
        }
    }


    fun markPicked(location: Location) {
        viewModelScope.launch(Dispatchers.Default) {
            for (data in orders) {
                // Assigns the same list instance to every order, so a later change to podPhotos is
                // visible through each of them.
                data.podPhotos = podPhotos
                RoomDb.getInstance().ecomRevOrderDao().updateOrder(data)
                val ecomUnpickedData: ArrayList<EcomUnpickedData> = arrayListOf()

                data.sellerOrderDataList?.forEach {
                    // An unselected item counts as unpicked only if its reject status passes
                    // hasRejectStatus.
                    if (!it.isSelected && it.rejectStatusRev.hasRejectStatus()) {
                        ecomUnpickedData.add(it.rejectStatusRev!!)
                    }
                }

                //add on hold status orders in un scanned list
                data.sellerOrderDataList?.forEach {
                    val rejectStatusRev = it.rejectStatusRev
                    val orderStatus = rejectStatusRev?.orderStatus

                    // On-hold items and items whose remarks flag a missing or mismatched packet ID
                    // are also reported as unpicked, whether selected or not.
                    if (EcomRevOrderData.isOnHoldStatus(orderStatus)
                        || EcomRevOrderData.isPacketIdNotFoundRemark(rejectStatusRev?.remarks)
                        || EcomRevOrderData.isPacketIdMismatchRemark(rejectStatusRev?.remarks)
                    ) {
                        ecomUnpickedData.add(it.rejectStatusRev!!)
                    }
                }

                val awbs: ArrayList<String> = arrayListOf()
                data.sellerOrderDataList?.forEach {
                    // Only selected items that also pass hasSelectedRejectStatus go into
                    // awbNumbers.
                    if (it.isSelected && it.rejectStatusRev.hasSelectedRejectStatus()) {
                        awbs.add(it.awbNumber)
                    }
                }

                val packetIds: ArrayList<AwbPackageIdsMapData> = arrayListOf()
                data.sellerOrderDataList?.forEach {
                    // Items with a null or blank packet ID are left out of packetIdsMap.
                    if (!it.packetId.isNullOrBlank()) {
                        packetIds.add(AwbPackageIdsMapData(it.awbNumber, it.packetId))
                    }
                }

                // commitTime comes from the location fix time rather than the current clock, and
                // noOfPicturesClicked is the size of the shared photo list, so it is the same for
                // every order.
                val ecomMarkSellerPickupRequest = EcomMarkSellerPickupRequest(
                    runsheetId = data.runsheet,
                    locationAccuracyInMeter = location.accuracy,
                    commitTime = DateUtils.formatTime(location.time),
                    latitude = location.latitude,
                    longitude = location.longitude,
                    awbNumbers = awbs,
                    packetIdsMap = packetIds,
                    unpickedItems = ecomUnpickedData,
                    noOfPicturesClicked = data.podPhotos?.size
                )

                markRevSellerOrder(ecomMarkSellerPickupRequest, data)
            }

            // Runs once, after requests for all orders have been handed to markRevSellerOrder.
            EventBus.post(ItemListUpdatedEvent())
            sellerOrderFlag.value = true
        }
    }

    fun removePhoto(path: String) {
        synchronized(podPhotos) { podPhotos.remove(path) }
        // Cleared whichever path was removed, so observers lose the last shown photo.
        photoPath.value = null
    }


}
