/*
 * Runs one photo upload per intent. startUpload packs the file path, file name, signed fields, URL
 * and result receiver into extras. onHandleIntent unpacks them on the IntentService worker thread,
 * builds a multipart form and posts it synchronously. Any missing extra or thrown error ends as
 * RESULT_FAILED, so a receiver that was passed is told the outcome either way.
 */
package `in`.miberel.gandalf.utils.services.picUpload

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.os.ResultReceiver
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import com.microsoft.clarity.Tm.f
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads one photo to its pre-signed form URL (the signed fields first, then the file) off the
 * main thread, and tells the caller's receiver the outcome: [RESULT_UPLOADED] on success,
 * [RESULT_FAILED] otherwise.
 */
@Suppress("DEPRECATION")
class UploadPhotoIntentService : IntentService("UploadPhotoIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val receiver = intent.getParcelableExtra<ResultReceiver>(EXTRA_RECEIVER)
        // The !! on the extras and the cast of the fields throw when startUpload was given null.
        // The catch turns that, like a network error, into false.
        val uploaded = try {
            upload(
                File(intent.getStringExtra(EXTRA_FILE_PATH)!!),
                intent.getStringExtra(EXTRA_NAME)!!,
                intent.getSerializableExtra(EXTRA_FIELDS) as Fields,
                intent.getStringExtra(EXTRA_URL)!!
            )
        } catch (e: Exception) {
            false
        }
        // The Bundle is empty; the result code alone carries the outcome.
        receiver?.send(if (uploaded) RESULT_UPLOADED else RESULT_FAILED, Bundle())
    }

    private fun upload(file: File, name: String, fields: Fields, url: String): Boolean {
        // The x-amz fields and the policy follow the S3 browser-POST form, which reads no fields
        // after the file part, so the file is added last.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", fields.key)
            .addFormDataPart("acl", fields.acl)
            .addFormDataPart("x-amz-algorithm", fields.xAmzAlgorithm)
            .addFormDataPart("x-amz-signature", fields.xAmzSignature)
            .addFormDataPart("x-amz-date", fields.xAmzDate)
            .addFormDataPart("x-amz-credential", fields.xAmzCredential)
        // The security token part is added only when the fields carry one.
        fields.xAmzSecurityToken?.let { body.addFormDataPart("x-amz-security-token", it) }
        body.addFormDataPart("policy", fields.policy)
        body.addFormDataPart("file", name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        // execute() blocks this worker thread; a response outside 2xx counts as a failure, the
        // same as an exception.
        return f.a.u().uploadImage(url, body.build().parts).execute().isSuccessful
    }

    companion object {
        const val RESULT_UPLOADED = 553
        const val RESULT_FAILED = 554
        private const val EXTRA_FILE_PATH = "file_path"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_FIELDS = "fields"
        private const val EXTRA_URL = "url"
        private const val EXTRA_RECEIVER = "receiver"

        @JvmStatic
        fun startUpload(context: Context, filePath: String?, name: String, fields: Fields?, url: String?, receiver: ResultReceiver) {
            context.startService(
                Intent(context, UploadPhotoIntentService::class.java)
                    .putExtra(EXTRA_FILE_PATH, filePath)
                    .putExtra(EXTRA_NAME, name)
                    .putExtra(EXTRA_FIELDS, fields)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_RECEIVER, receiver)
            )
        }
    }
}
