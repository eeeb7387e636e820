/*
 * Stores tamper-evidence photos for one seller order inside a forward order, and records the
 * outcome that goes with them. captureCurrentImage writes a bitmap to disk and adds its path to
 * capturedPhotos. getStoredImages reloads saved paths from the Room database and replays them
 * through currentImage. updateData writes the photo list and a status back into the matching
 * seller entry. All database and file work runs on the IO dispatcher, and results reach the UI
 * only through posted LiveData values.
 */
package `in`.miberel.gandalf.features.ecom.forward.scanner.tampered

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.base.BaseViewModel
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.DeliveredOrdersStatusData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TamperedPhotoViewModel : BaseViewModel() {
    /**
     * Set to true only at the end of updateData, once the save has run; nothing here ever sets it
     * to false.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Carries one image path at a time for the UI to show; removePhoto posts null instead.
     */
    val currentImage: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * Picks the status branch in updateData, but only when deliveryOrdersStatusData was never
     * assigned; an empty value selects the default branch.
     */
    var tamperRemark: String = ""
    /**
     * Checked with isInitialized in updateData; once assigned, it takes precedence over
     * tamperRemark.
     */
    lateinit var deliveryOrdersStatusData: DeliveredOrdersStatusData

    private val shortDelay = 100L
    /**
     * Waited after each capture before the new path is added and published.
     */
    private val longDelay = 800L

    /**
     * Kept in memory across calls; getStoredImages may replace it with the list object held by the
     * stored seller entry.
     */
    var capturedPhotos: ArrayList<String> = arrayListOf()

    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val fileStream = FileOutputStream(photoFile)
            // Quality 100 is the highest JPEG quality, so the photo is compressed as little as the
            // format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream)
            fileStream.flush()
            fileStream.close()
            delay(longDelay)
            // The path is added to the list before it is posted, so an observer reacting to
            // currentImage already finds it in capturedPhotos.
            capturedPhotos.add(photoFile.path)
            currentImage.postValue(photoFile.path)
            loadingState.postValue(false)
        }
    }

    /**
     * Looks up the forward order by awb, then finds the seller entry whose awbNumber or
     * connectedAwbNumber equals sellerAwb.
     */
    fun getStoredImages(awb: String, sellerAwb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val order = roomDb.forwardOrderDao().getForwardOrder(awb)
            // firstOrNull takes the first entry that matches, so any later entry with the same
            // number is ignored.
            order?.sellerOrderDataList?.firstOrNull { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb }
                ?.let {
                    // A null or empty stored list leaves the current in-memory photos as they are.
                    if (!it.tamperedPhotos.isNullOrEmpty())
                        capturedPhotos = it.tamperedPhotos!!
                }
            // Loops over a copy so that adds or removals on capturedPhotos during the delays
            // cannot disturb the loop. The 100 ms pause lets each posted path reach the main
            // thread, because postValue keeps only the latest value until it is delivered.
            for (i in ArrayList(capturedPhotos)) {
                currentImage.postValue(i)
                delay(shortDelay)
            }
        }
    }

    /**
     * Runs on the caller's thread and posts null so the UI can clear the image it is showing.
     */
    fun removePhoto(path: String) {
        capturedPhotos.remove(path)
        currentImage.postValue(null)
    }

    /**
     * Writes photoList into the matching seller entry and derives its status. If the order or the
     * entry is missing, nothing is written, but both loading flags are still posted.
     */
    fun updateData(photoList: ArrayList<String>, awb: String, sellerAwb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val order = roomDb.forwardOrderDao().getForwardOrder(awb)
            order?.let { forwardOrderData ->
                forwardOrderData.sellerOrderDataList?.firstOrNull { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb }
                    ?.let {
                        it.tamperedPhotos = photoList
                        // Marked tampered up front; only the "Delivered" remark branch resets this
                        // to false.
                        it.tampered = true
                        if (this@TamperedPhotoViewModel::deliveryOrdersStatusData.isInitialized) {
                            // This assigns the shared object itself, so the next two lines also
                            // change imageCount and packetId on deliveryOrdersStatusData in this
                            // ViewModel.
                            it.status = deliveryOrdersStatusData
                            it.status?.imageCount = photoList.size
                            it.status?.packetId = it.packetId
                        } else {
                            if (tamperRemark.isNotEmpty()) {
                                // Each remark maps to a fixed pair of numbers passed straight to
                                // DeliveredOrdersStatusData. A non-empty remark that matches no
                                // branch leaves status and selected unchanged, while tampered
                                // stays true.
                                when (tamperRemark) {
                                    "Delivered" -> {
                                        it.tampered = false
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            4,
                                            37,
                                            photoList.size,
                                            it.packetId
                                        )
                                        it.selected = true
                                    }

                                    "Product Mismatched & Packet Id Not Found" -> {
                                        // This branch and the five after it build the status
                                        // without packetId. The three remark keys further down
                                        // pass it.
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            82,
                                            photoList.size
                                        )
                                        it.selected = true
                                    }

                                    "Product & Packet Id Mismatched" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            83,
                                            photoList.size
                                        )
                                        it.selected = true
                                    }

                                    "Tampered & Packet Id Not Found" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            80,
                                            photoList.size
                                        )
                                        it.selected = true
                                    }

                                    "Intact & Packet Id Not Found" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            78,
                                            photoList.size
                                        )
                                        it.selected = true
                                    }

                                    "Tampered & Packet Id Mismatched" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            81,
                                            photoList.size
                                        )
                                        it.selected = true
                                    }

                                    "Intact & Packet Id Mismatched" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            79,
                                            photoList.size
                                        )
                                        it.selected = true
                                    }

                                    "NonDeliverRemarkBSDialog_KEY_TAMPERED" -> {
                                        // The key-style remarks use 12 like the mismatch cases,
                                        // but they also include it.packetId, just as the
                                        // "Delivered" case does.
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            63,
                                            photoList.size,
                                            it.packetId
                                        )
                                        it.selected = true
                                    }

                                    "NonDeliverRemarkBSDialog_KEY_INTACT" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            62,
                                            photoList.size,
                                            it.packetId
                                        )
                                        it.selected = true
                                    }

                                    "NonDeliverRemarkBSDialog_KEY_WRONG" -> {
                                        it.status = DeliveredOrdersStatusData(
                                            it.id,
                                            it.awbNumber,
                                            12,
                                            21,
                                            photoList.size,
                                            it.packetId
                                        )
                                        it.selected = true
                                    }
                                }
                            } else {
                                // When there is no remark and no preset status, the entry gets 4
                                // and 38 with packetId. For example, with three photos the status
                                // is built as (id, awbNumber, 4, 38, 3, packetId).
                                it.status = DeliveredOrdersStatusData(
                                    it.id,
                                    it.awbNumber,
                                    4,
                                    38,
                                    photoList.size,
                                    it.packetId
                                )
                                it.selected = true
                            }
                        }
                        // The whole forward order is updated, because the seller entry is nested
                        // inside it and has no separate write here.
                        roomDb.forwardOrderDao().update(forwardOrderData)
                    }
            }
            loadingState.postValue(false)
            // Posted after loadingState is cleared, so observers of loading see true only after
            // the database update has run.
            loading.postValue(true)
        }
    }
}
