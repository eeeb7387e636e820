/*
 * Response body read by Gson: a message string plus an S3Object under the s3_object key.
 */
package `in`.miberel.gandalf.workmanager.uploads.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreSignedImageResponseData(
        @SerializedName("message")
        val message: String,
        @SerializedName("s3_object")
        val s3Object: S3Object
)
