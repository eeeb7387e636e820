package `in`.miberel.gandalf.utils.services.picUpload

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.os.ResultReceiver
import androidx.core.content.IntentCompat
import com.google.gson.Gson
import com.microsoft.clarity.Tm.f
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Uploads one photo to its pre-signed form-upload URL (the signed fields, then the file, as
 * UploadPhotoWithWorker sends them) and tells the caller's ResultReceiver how it went:
 * [UPLOAD_SUCCESS] once the upload succeeded, [UPLOAD_FAILED] otherwise.
 */
@Suppress("DEPRECATION")
class UploadPhotoIntentService : IntentService("UploadPhotoIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val receiver = IntentCompat.getParcelableExtra(intent, EXTRA_RECEIVER, ResultReceiver::class.java)
        val result = Bundle().apply { putString(EXTRA_TAG, intent.getStringExtra(EXTRA_TAG)) }
        val succeeded = try {
            upload(
                File(intent.getStringExtra(EXTRA_FILE_PATH)!!),
                Gson().fromJson(intent.getStringExtra(EXTRA_FIELDS), Fields::class.java),
                intent.getStringExtra(EXTRA_URL)
            )
        } catch (e: IOException) {
            false
        }
        receiver?.send(if (succeeded) UPLOAD_SUCCESS else UPLOAD_FAILED, result)
    }

    private fun upload(imageFile: File, fields: Fields, url: String?): Boolean {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", fields.key)
            .addFormDataPart("acl", fields.acl)
            .addFormDataPart("x-amz-algorithm", fields.xAmzAlgorithm)
            .addFormDataPart("x-amz-signature", fields.xAmzSignature)
            .addFormDataPart("x-amz-date", fields.xAmzDate)
            .addFormDataPart("x-amz-credential", fields.xAmzCredential)
        fields.xAmzSecurityToken?.let { builder.addFormDataPart("x-amz-security-token", it) }
        builder.addFormDataPart("policy", fields.policy)
            .addFormDataPart("file", imageFile.name, imageFile.asRequestBody("image/*".toMediaTypeOrNull()))
        return f.a.u().uploadImage(url, builder.build().parts).execute().isSuccessful
    }

    companion object {
        const val UPLOAD_SUCCESS = 553
        const val UPLOAD_FAILED = 0
        private const val EXTRA_FILE_PATH = "file_path"
        private const val EXTRA_TAG = "tag"
        private const val EXTRA_FIELDS = "fields"
        private const val EXTRA_URL = "url"
        private const val EXTRA_RECEIVER = "receiver"

        @JvmStatic
        fun startUpload(context: Context, filePath: String?, tag: String?, fields: Fields?, url: String?, receiver: ResultReceiver?) {
            context.startService(
                Intent(context, UploadPhotoIntentService::class.java)
                    .putExtra(EXTRA_FILE_PATH, filePath)
                    .putExtra(EXTRA_TAG, tag)
                    .putExtra(EXTRA_FIELDS, Gson().toJson(fields))
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_RECEIVER, receiver)
            )
        }
    }
}
