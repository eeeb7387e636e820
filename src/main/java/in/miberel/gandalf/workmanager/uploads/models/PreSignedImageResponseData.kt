package `in`.miberel.gandalf.workmanager.uploads.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Response holding the pre-signed upload target and a message.
 */
@Keep
data class PreSignedImageResponseData(
        @c("message")
        val message: String,
        @c("s3_object")
        val s3Object: S3Object
)
