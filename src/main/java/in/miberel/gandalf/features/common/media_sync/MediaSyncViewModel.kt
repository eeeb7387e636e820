/*
 * Uploads locally queued images to S3 and reports progress to the UI through observable fields.
 * getAllUploadedImageData reads the DAO's uploaded-image list into uploadedImages. uploadImages
 * walks the pending and failed rows and posts each one as a signed multipart form to its URL. It
 * then writes the new status back to the database and announces each row on updatedImages and
 * through logEvent. isLoading is raised at the start of an upload run and lowered at the end, and
 * both loaders run in viewModelScope, so their work stops when the ViewModel is cleared.
 */
package `in`.miberel.gandalf.features.common.media_sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.navigation.SettingsNavigator
import com.microsoft.clarity.repository.RepositoryProvider
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class  MediaSyncViewModel : ViewModel() {

    val isLoading = SettingsNavigator()
    /**
     * In this class, statusMessage only ever receives "Uploading images".
     */
    val statusMessage = MutableLiveData<String>()
    val uploadedImages = MutableLiveData<List<S3ImgData>>()
    /**
     * Receives one row per processed image so observers can follow each status change, though
     * postValue can merge rapid posts and deliver only the latest.
     */
    val updatedImages = MutableLiveData<S3ImgData>()


    fun getAllUploadedImageData() {
        viewModelScope.launch {
            // A null result posts nothing, so the previous list stays in place.
            RoomDb.getInstance().getS3UploadDao().getAllUploadedImages()?.let {
                uploadedImages.postValue(it)
            }
        }
    }

    /**
     * The first argument is stored under the "orderId" key, and the callers in this class pass the
     * image file path there.
     */
    fun logEvent(
        orderId : String,
        eventName: String
    ) {
        val map : HashMap<String, String> = hashMapOf<String, String>().apply {
            put("orderId", orderId)
        }
        Analytics.sendEvent(eventName, map)
    }

    fun uploadImages() {
        viewModelScope.launch {
            isLoading.postValue(true)
            statusMessage.postValue("Uploading images")
            val s3ImgDataDao = RoomDb.getInstance().getS3UploadDao()
            // Pending (0) and failed (2) uploads
            val images = s3ImgDataDao.getImagesByStatus(0, 2)

            // A null result lowers the loading flag before leaving, while an empty list skips the
            // loop and reaches the reset at the end.
            if (images == null) {
                isLoading.postValue(false)
                return@launch
            }

            for (imageData in images) {
                val file = File(imageData.filePath)
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())

                // ✅ Use `okhttp3.MultipartBody`
                val multipartBuilder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)

                // ✅ Adding required fields
                val fields = imageData.postObjects.fields
                // The signed fields and policy go in before the file part, which is added last
                // because S3 POST uploads ignore form fields that follow the file.
                multipartBuilder.addFormDataPart("key", fields.key)
                multipartBuilder.addFormDataPart("acl", fields.acl)
                multipartBuilder.addFormDataPart("x-amz-algorithm", fields.xAmzAlgorithm)
                multipartBuilder.addFormDataPart("x-amz-signature", fields.xAmzSignature)
                multipartBuilder.addFormDataPart("x-amz-date", fields.xAmzDate)
                multipartBuilder.addFormDataPart("x-amz-credential", fields.xAmzCredential)

                // The token part is added only when the stored fields carry one.
                fields.xAmzSecurityToken?.let {
                    multipartBuilder.addFormDataPart("x-amz-security-token", it)
                }

                multipartBuilder.addFormDataPart("policy", fields.policy)
                multipartBuilder.addFormDataPart("file", file.name, requestFile)

                // Only the list of parts is handed on, not the built body with its boundary.
                val body = multipartBuilder.build().parts

                // ✅ Make Network Call
                val result = enqueueRoutine {
                    RepositoryProvider.getFrodoServiceRepository().uploadImageAsyncToS3(
                        imageData.postObjects.url,
                        body
                    )
                }

                // On an error the row is saved as status 2 with a fresh timestamp, so the next
                // uploadImages run retries it. A result that is neither Error nor Success leaves
                // the row untouched.
                if (result is Result.Error) {
                    val updatedImage = S3ImgData(
                        imageData.filePath,
                        imageData.postObjects,
                        2,
                        imageData.type,
                        "",
                        imageData.id,
                        System.currentTimeMillis()
                    )
                    logEvent(imageData.filePath, "DELIVERY_PIC_FAILED")
                    RoomDb.getInstance().getS3UploadDao().updateImages(updatedImage)
                    updatedImages.postValue(updatedImage)
                    continue
                } else if (result is Result.Success) {
                    logEvent(imageData.filePath, "DELIVERY_PIC_UPLOADED")
                    // Status 1 falls outside the (0, 2) query, so this image is not picked up
                    // again.
                    val updatedImage = S3ImgData(
                        imageData.filePath,
                        imageData.postObjects,
                        1,
                        imageData.type,
                        "",
                        imageData.id,
                        System.currentTimeMillis()
                    )

                    RoomDb.getInstance().getS3UploadDao().insertImages(updatedImage) // ✅ Update status
                    updatedImages.postValue(updatedImage)
                }
            }
            // Reached after every image has been tried, whatever each outcome was.
            isLoading.postValue(false)
        }
    }
}
