package `in`.miberel.gandalf.workmanager.uploads.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.reverse.Fields

/**
 * Pre-signed upload url with its accompanying fields.
 */
@Keep
data class S3Object(
        @c("fields")
        val fields: Fields,
        @c("url")
        val url: String
)
