package com.miberel.gandalf.ecom.forward.features.photo

import android.graphics.Bitmap
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import `in`.miberel.gandalf.database.RoomDb
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state and logic of the Packet Photo collection process.
 * It handles capturing images, updating order data, and transitioning between
 * photo states (pending, ready, payment collection).
 *
 * @param roomDb The local database instance to fetch and save order-related data.
 */
class PacketPhotoViewModel(val roomDb: RoomDb) : ViewModel() {

    private val placeholderLiveData = MutableLiveData<Any>()

    // LiveData to control the loading/progress state of the UI.
    val loadingState = SingleLiveEvent<Boolean>()

    // A list to hold the file paths of captured packet photos.
    var capturedPhotos: ArrayList<String> = ArrayList()
    private val photosLock = Any()

    // Represents the LiveData that holds list of photo paths.
    var photosLiveData = MutableLiveData<ArrayList<String>>()
        private set

    // Delay after saving each captured image.
    private val captureDelayMillis = 800L

    // The internal MutableStateFlow holding the current state of the UI flow.
    private val stateFlow = MutableStateFlow<PhotoState>(PhotoState.PendingState)

    // Read-only view of the current PhotoState for the UI.
    val state: StateFlow<PhotoState> = stateFlow

    // LiveData holding the forward order, with its exchange order if any.
    val orderLiveData = MutableLiveData<EcomFwdOrderData>()

    // Clears the current UI state back to the initial PendingState.
    fun resetUiState() {
        viewModelScope.launch(Dispatchers.IO) {
            // StateFlow skips a value equal to the current one, so resetting while already pending
            // does not notify collectors again.
            stateFlow.emit(PhotoState.PendingState)
        }
    }

    // Emits ReadyState to move on to the OTP step.
    fun triggerOtpState() {
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.emit(PhotoState.ReadyState)
        }
    }

    /**
     * Stores the captured photo paths in the order and saves it to the database.
     */
    private suspend fun updateData(awbNumber: String, status: String) {
        // The save runs in its own coroutine, so this function returns before the database write
        // finishes; callers cannot wait on it.
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val data = roomDb.placeAddressDao.m(awbNumber)
            data?.podPhotos = synchronized(photosLock) { ArrayList(capturedPhotos) }
            data?.let { roomDb.placeAddressDao.W(arrayOf(it)) }
            loadingState.postValue(false)

        }
    }

    /**
     * Captures the bitmap to a file, saves the updated data, and adds the file path to the list.
     */
    fun captureCurrentImage(photoFile: File, bitmap: Bitmap, awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)

            // Write bitmap to a file
            val output = FileOutputStream(photoFile)
            // The stream is flushed and closed before the path is listed, so the list never points
            // at a half-written file.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                output.flush()
            } finally {
                output.close()
            }

            delay(captureDelayMillis)

            // Save captured photos
            val photos = synchronized(photosLock) {
                capturedPhotos.add(photoFile.path)
                ArrayList(capturedPhotos)
            }
            // A copy of the list is published each time.
            photosLiveData.postValue(photos)

            // Save data
            updateData(awbNumber, photoFile.path)

            loadingState.postValue(false)
        }
    }

    // Emits OrderState when payment is still to be collected, else ReadyState.
    fun checkCountAndNextState(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = roomDb.placeAddressDao.m(orderId)
            // An unknown order emits nothing, so the state stays where it was.
            if (data != null) {
                if (needsCollection(data)) stateFlow.emit(PhotoState.OrderState(data))
                else stateFlow.emit(PhotoState.ReadyState)
            }
        }
    }

    // Fetches and sets the current client name
    private var client: String? = null
    fun getClient(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = roomDb.placeAddressDao.m(orderId)
            // The previous client is kept when the order or its client is null.
            data?.client?.let { client = it }
        }
    }

    var isEditable = false
    var isSubmitted = false
    // Fetch order details, manages awb exchange logic and updates orderLiveData
    fun getForwardOrder(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = RoomDb.getInstance().placeAddressDao.m(awbNumber)
            if (data == null) return@launch

            val exchangeAwb = data.exchangeAwbNumber
            if (exchangeAwb == null) {
                orderLiveData.postValue(data)
            } else {
                // A missing exchange order still publishes the forward order, without its exchange
                // order.
                val exchangeOrder = RoomDb.getInstance().reportingDao.m(exchangeAwb)
                if (exchangeOrder != null) {
                    data.exchangeOrder = exchangeOrder
                }
                orderLiveData.postValue(data)
            }
        }

    }

    /**
     * Retrieves the previously captured and saved image paths for the current order ID.
     */
    fun getStoredImages(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = roomDb.placeAddressDao.m(awbNumber)
            // A null stored list keeps the current in-memory list, whose contents are still published.
            val photos = synchronized(photosLock) {
                data?.podPhotos?.let { capturedPhotos = it }
                ArrayList(capturedPhotos)
            }
            photosLiveData.postValue(photos)
        }
    }

    private fun needsCollection(data: EcomFwdOrderData): Boolean {
        // Collection is needed only when both fields are set, the amount is above zero and payment
        // is not yet marked collected; a null in either field means no collection.
        val codPayment = data.codAmount?.toInt()
        val paymentCollected = data.paymentCollected
        if (codPayment != null && paymentCollected != null) {
            if (codPayment > 0 && !paymentCollected) return true
        }
        return false
    }

    /**
     * Removes a specific path from the captured list and resaves the updated list to the database.
     */
    fun removeCapturedImage(awbNumber: String, imagePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first matching path is removed; the list is saved again even when nothing
            // matched.
            val photos = synchronized(photosLock) {
                capturedPhotos.remove(imagePath)
                ArrayList(capturedPhotos)
            }
            photosLiveData.postValue(photos)
            updateData(awbNumber, imagePath)
        }
    }

    // The names PacketPhotoFragment calls, handing on to the members above.
    private var previewShown = false
    private var guideShown = false
    fun isPreviewShown() = previewShown
    fun setPreviewShown(shown: Boolean) { previewShown = shown }
    fun isGuideShown() = guideShown
    fun setGuideShown(shown: Boolean) { guideShown = shown }
    fun orderData() = orderLiveData
    fun photos() = photosLiveData
    fun photoState() = state
    fun loading() = loadingState
    fun photoUrls() = capturedPhotos
    // The screen asks for its order once (onCreate); the order's arrival sets the screen up, which then
    // asks for the order's details (its client), so the order is not fetched again on each arrival.
    fun select(key: String) = getForwardOrder(key)
    fun handleItemClick(awbNumber: String, imagePath: String) = removeCapturedImage(awbNumber, imagePath)
    fun submitDelivery(awbNumber: String) = checkCountAndNextState(awbNumber)
    fun completeOrder() = triggerOtpState()
    fun savePhoto(photoFile: File?, bitmap: Bitmap, awbNumber: String) {
        photoFile?.let { captureCurrentImage(it, bitmap, awbNumber) }
    }
    fun loadPhotos(awbNumber: String) = getStoredImages(awbNumber)
    fun loadDetails(awbNumber: String) = getClient(awbNumber)
    // A stopped screen starts again from PendingState, so a ReadyState it already acted on is not
    // replayed when it resumes.
    fun release() = resetUiState()

}
