/*
 * Uploads a local photo as a multipart S3-style POST form to a given URL in the background through
 * WorkManager. Callers build a PhotoWork with its Builder and pass it to the companion's enqueue,
 * which checks it, serializes it into work input data and enqueues unique work named after its
 * tag. doWork rebuilds the PhotoWork from that data, adds the signed form fields followed by the
 * file part, executes the request and deletes the local file only after a successful response.
 * Network errors and unsuccessful responses are retried with linear backoff, and analytics events
 * report each outcome when an associated id is present.
 */
package `in`.miberel.gandalf.workmanager.api

import android.content.Context
import androidx.annotation.Keep
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.microsoft.clarity.Tm.f
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.bodyPartsToStrings
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@Instrumented
class UploadPhotoWithWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        Analytics.logEvent("UPLOAD_PHOTO_WORKER_STARTED")
        val work = buildPhotoWork()
        // filePath is nullable in PhotoWork, but enqueue accepts only work whose path is
        // non-empty, so it is asserted here.
        val imageFile = File(work.filePath!!)
        val imageBody = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)

        val api = f.a.u()
        val uploadUrl = work.url
        val fields = work.fields
        multipartBodyBuilder.addFormDataPart("key", fields.key)
        multipartBodyBuilder.addFormDataPart("acl", fields.acl)
        multipartBodyBuilder.addFormDataPart("x-amz-algorithm", fields.xAmzAlgorithm)
        multipartBodyBuilder.addFormDataPart("x-amz-signature", fields.xAmzSignature)
        multipartBodyBuilder.addFormDataPart("x-amz-date", fields.xAmzDate)
        multipartBodyBuilder.addFormDataPart("x-amz-credential", fields.xAmzCredential)
        // The security-token part is added only when the fields carry one.
        fields.xAmzSecurityToken?.let {
            multipartBodyBuilder.addFormDataPart("x-amz-security-token", it)
        }
        multipartBodyBuilder.addFormDataPart("policy", fields.policy)
        // The file part goes last because an S3 POST form ignores any fields that come after the
        // file.
        multipartBodyBuilder.addFormDataPart("file", imageFile.name, imageBody)
        val parts = multipartBodyBuilder.build().parts
        b.B("IMAGE_UPLOAD_REQUEST_BODY", "requestBody", parts.bodyPartsToStrings().toString())
        val request = api.uploadImage(uploadUrl, parts)

        val imageFile2 = File(work.filePath)
        // Only IOException, such as a dropped connection or a timeout, becomes a retry; other
        // exceptions propagate out of doWork.
        val response = try {
            request.execute()
        } catch (e: IOException) {
            reportUploadFailed(work.tag, work.associatedId)
            return Result.retry()
        }
        // The file is deleted only after success, so a retried attempt still finds it on disk; any
        // unsuccessful status, including 4xx, is retried.
        return if (response.isSuccessful) {
            imageFile2.delete()
            reportUploadSuccess(work.tag, work.associatedId)
            Result.success()
        } else {
            reportUploadFailed(work.tag, work.associatedId)
            Result.retry()
        }
    }

    /**
     * Reverses the Gson serialization done in toWorkData, turning the JSON stored under FIELD_KEY
     * back into Fields.
     */
    fun parseFields(json: String): Fields {
        val gson = Gson()
        return gson.fromJson(
            /* json = */ json,
            Fields::class.java
        )
    }

    /**
     * Reads the keys written by toWorkData. FIELD_KEY and URL are required and throw if absent,
     * while the file path, tag and associated id may be null.
     */
    fun buildPhotoWork(): PhotoWork {
        val filePath = inputData.getString(PhotoWork.FILE_PATH)
        val fieldKey = inputData.getString(PhotoWork.FIELD_KEY)!!
        val fields = parseFields(fieldKey)
        val uploadUrl = inputData.getString(PhotoWork.URL)!!
        val tag = inputData.getString(PhotoWork.TAG)
        val associatedId = inputData.getString(PhotoWork.ASSOCIATED_ID)
        return PhotoWork.Builder(fields, uploadUrl, filePath)
            .tag(tag)
            .associatedId(associatedId)
            .build()
    }

    /**
     * Nothing is logged without an associated id; a null tag is recorded as UNTAGGED_WORK_TAG.
     */
    fun reportUploadFailed(tag: String?, associatedId: String?) {
        associatedId ?: return
        Analytics.logEvent("DELIVERY_PIC_FAILED", hashMapOf(
            "orderId" to associatedId,
            PhotoWork.TAG to (tag ?: "UNTAGGED_WORK_TAG")
        ))
    }

    /**
     * Follows the same null rules as reportUploadFailed, under the success event name.
     */
    fun reportUploadSuccess(tag: String?, associatedId: String?) {
        associatedId ?: return
        Analytics.logEvent("DELIVERY_PIC_UPLOADED", hashMapOf(
            "orderId" to associatedId,
            PhotoWork.TAG to (tag ?: "UNTAGGED_WORK_TAG")
        ))
    }

    /**
     * Describes one upload without ever changing; it is built through Builder and carried from
     * enqueue to doWork as work Data.
     */
    class PhotoWork private constructor(
        val fields: Fields,
        val url: String,
        val filePath: String?,
        val tag: String?,
        val associatedId: String?
    ) {
        /**
         * Keys under which toWorkData stores each value and buildPhotoWork reads it back; TAG also
         * labels the tag in analytics maps.
         */
        companion object {
            private val gson = Gson()
            const val TAG = "tag"
            const val FILE_PATH = "filePath"
            const val FIELD_KEY = "fieldKey"
            const val URL = "URL"
            const val ASSOCIATED_ID = "associatedId"
        }

        /**
         * Required values go through the constructor, while tag and associatedId are optional
         * setters that return the builder for chaining.
         */
        @Keep
        data class Builder(
            private val fields: Fields,
            private val URL: String,
            private val filePath: String?
        ) {
            private var tag: String? = null
            private var associatedId: String? = null

            fun tag(tag: String?): Builder {
                this.tag = tag
                return this
            }

            fun associatedId(associatedId: String?): Builder {
                this.associatedId = associatedId
                return this
            }

            fun build() =
                PhotoWork(fields, URL, filePath, tag, associatedId)

        }

        override fun toString() = "FILE PATH: $filePath  URL $url"

        /**
         * Returns true only when the path is non-null and non-empty and the URL is non-empty; for
         * example, filePath "" with any URL gives false.
         */
        fun isValid() = filePath != null && filePath?.isNotEmpty() == true && url.isNotEmpty()

        /**
         * Fields is stored as a Gson JSON string because Data holds only simple values.
         */
        fun toWorkData() = Data.Builder().apply {
            arrayOf(
                TAG to tag,
                FILE_PATH to filePath,
                FIELD_KEY to gson.toJson(fields, Fields::class.java),
                URL to url,
                ASSOCIATED_ID to associatedId
            ).forEach { put(it.first, it.second) }
        }.build()

    }

    companion object {
        private val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(
            NetworkType.CONNECTED
        ).build()

        /**
         * Returns the request id, or null for invalid work, in which case nothing is enqueued and
         * the bad parameters are logged and recorded in Crashlytics.
         */
        fun enqueue(uploadPhotoWork: PhotoWork): UUID? {
            if (uploadPhotoWork.isValid()) {
                val work = OneTimeWorkRequest.Builder(UploadPhotoWithWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(uploadPhotoWork.toWorkData())
                    .setBackoffCriteria(backoffPolicy = BackoffPolicy.LINEAR, backoffDelay = 10_000L, TimeUnit.MILLISECONDS)
                uploadPhotoWork.tag?.let {
                    work.addTag(it)
                }
                val request = work.build()
                // The unique name comes from the tag plus the worker suffix, so every untagged
                // upload shares one name, and REPLACE cancels any pending upload of the same name.
                WorkManager.getInstance(RiderApplication.getInstance())
                    .enqueueUniqueWork((uploadPhotoWork.tag ?: "UNTAGGED_WORK_TAG").withWorkerSuffix(), ExistingWorkPolicy.REPLACE, request)
                return request.id
            } else {
                Analytics.logEvent("INVALID_UPLOAD_PHOTO_WORK", hashMapOf(
                    PhotoWork.FILE_PATH to uploadPhotoWork.filePath.toString(),
                    "url" to uploadPhotoWork.url,
                    "orderId" to uploadPhotoWork.associatedId.toString()
                ))
                FirebaseCrashlytics.getInstance().recordException(Throwable("UploadPhotoWithWorker: Invalid Params"))
                return null
            }
        }
    }
}
