/*
 * Holds a captured selfie bitmap and its upload targets, and turns the bitmap into a JPEG at
 * quality 90 under filesDir/CustomImage, named by the current milliseconds, before handing it to
 * MediaUploadWorker. The face-undetected path enqueues one upload directly and relays its WorkInfo
 * through workInfoLiveData. The final path passes the record to s3UploadDao, schedules the worker,
 * logs an analytics event and reports through uploadStatus. Callers must set selfieBitmap and the
 * matching target first, or the call ends early or writes a file that is never queued.
 */
package `in`.miberel.gandalf.features.common.home_v3.selfie

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.microsoft.clarity.bo.FileHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.HashMap

class SelfieViewModel: ViewModel() {

    val loadStatus = MutableLiveData<Any>()

    var selfieBitmap: Bitmap? = null
    var imageName: String? = null
    var s3ImgData: SignedPhotoUrlData.Post_objects? = null
    var faceUndetectedS3ImgData: SignedPhotoUrlData.Post_objects? = null
    /** The selfie screens' names for the two upload targets above. */
    var selfiePostObjects by this::s3ImgData
    /**
     * Both names delegate to a property reference, so reading or writing either one goes straight
     * to the backing field above; each pair shares one value.
     */
    var faceUndetectedPostObjects by this::faceUndetectedS3ImgData
    /**
     * Only used as the model_result attribute of the final-upload analytics event.
     */
    var modelResult: String = ""
    /**
     * Posted false when the bitmap is null or an IOException occurs, and true otherwise, including
     * when nothing was queued; postValue is used because the work runs off the main thread.
     */
    val uploadStatus = MutableLiveData<Boolean>()

    /**
     * Runs on Dispatchers.Default; unlike the final upload it posts no status on failure, and it
     * queues nothing when faceUndetectedS3ImgData is null.
     */
    fun uploadFaceUndetectedImage(filesDir: File, context: Context, viewLifecycleOwner: LifecycleOwner) {
        var s3ImgData : S3ImgData? = null

        viewModelScope.launch(Dispatchers.Default) {
            if (selfieBitmap == null) {
                FirebaseCrashlytics.getInstance().log("Null Selfie Bitmap")
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Selfie Bitmap is NULL"))
                return@launch
            }
            try {
                val bos = ByteArrayOutputStream()
                selfieBitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, bos)

                val directory = File(filesDir, "CustomImage").also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }

                val timestampInitial = Calendar.getInstance().timeInMillis
                // createNewFile returns false if this name already exists, and FileOutputStream
                // then overwrites that file.
                val file = File(directory, "$timestampInitial.jpg")
                file.createNewFile()

                val fos = FileOutputStream(file)
                try {
                    fos.write(bos.toByteArray())
                    MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
                } finally {
                    fos.close()
                }
                FileHelpers.m(context, file.absolutePath, null)

                faceUndetectedS3ImgData?.let {
                    val fileLocation: String = file.absolutePath
                    val orderId = RiderPreferences.B().w0().toString()
                    // This timestamp is read separately from the file name's, so the two can
                    // differ by a few milliseconds.
                    val activePhotoId = System.currentTimeMillis()
                    s3ImgData = S3ImgData(
                        fileLocation,
                        it,
                        0,
                        "Selfie",
                        "",
                        orderId,
                        activePhotoId
                    )
                }

                s3ImgData?.let {
                    // LiveData.observe must run on the main thread, hence the switch; tying it to
                    // viewLifecycleOwner drops the observer when that view is destroyed.
                    withContext(Dispatchers.Main) {
                        MediaUploadWorker.enqueueUpload(context, it).observe(viewLifecycleOwner) {
                            workInfoLiveData.value = it
                        }
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Receives every WorkInfo update for the face-undetected upload, written only on the main
     * thread through value.
     */
    var workInfoLiveData =
        MutableLiveData<WorkInfo>()

    /**
     * Unlike the face-undetected path, this one does not observe the work: it passes the record to
     * s3UploadDao, schedules MediaUploadWorker with startImmediate = false, and reports only that
     * queuing finished.
     */
    fun uploadImageToServer(filesDir: File, context: Context) {
        var s3ImgData : S3ImgData? = null

        viewModelScope.launch(Dispatchers.IO) {
            if (selfieBitmap == null) {
                FirebaseCrashlytics.getInstance().log("Null Selfie Bitmap")
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Selfie Bitmap is NULL"))
                uploadStatus.postValue(false)
                return@launch
            }
            try {
                val bos = ByteArrayOutputStream()
                selfieBitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, bos)

                val directory = File(filesDir, "CustomImage").also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }

                val timestampInitial = Calendar.getInstance().timeInMillis
                val file = File(directory, "$timestampInitial.jpg")
                file.createNewFile()

                val fos = FileOutputStream(file)
                try {
                    fos.write(bos.toByteArray())
                    MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"), null)
                } finally {
                    fos.close()
                }

                val fileLocation: String = file.absolutePath

                // The qualifier is needed because the local s3ImgData declared above shadows the
                // property of the same name.
                this@SelfieViewModel.s3ImgData?.let {
                    val fileLocation: String = file.absolutePath
                    val orderId = RiderPreferences.B().w0().toString()
                    val activePhotoId = System.currentTimeMillis()
                    s3ImgData = S3ImgData(
                        fileLocation,
                        it,
                        0,
                        "Selfie",
                        "",
                        orderId,
                        activePhotoId
                    )
                }

                // With no target set, true is posted and nothing is stored or scheduled, so true
                // means no error rather than an upload queued.
                if (s3ImgData == null) {
                    uploadStatus.postValue(true)
                    return@launch
                }

                s3ImgData?.let {
                    RoomDb.getDatabase().s3UploadDao.e0(listOf(it).toTypedArray())
                }
                MediaUploadWorker.enqueueWithOptions(context, startImmediate = false)


                val eventAttributes: HashMap<String, Any> = HashMap()
                eventAttributes["model_result"] = modelResult
                // Kotlin's nullable String plus writes a missing part as the text null; for url u/
                // and key k.jpg the attribute is u/k.jpg.
                eventAttributes["image_url"] = this@SelfieViewModel.s3ImgData?.url + this@SelfieViewModel.s3ImgData?.fields?.key

                Analytics.logEvent("SELFIE_FINAL_UPLOAD", eventAttributes)
                uploadStatus.postValue(true)
            } catch (e: IOException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                uploadStatus.postValue(false)
            }
        }
    }

}
