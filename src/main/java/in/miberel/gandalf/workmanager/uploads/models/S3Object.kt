/*
 * Gson model for an upload target: the URL to send to plus the Fields object sent with it.
 */
package `in`.miberel.gandalf.workmanager.uploads.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.Fields

@Keep
data class S3Object(
        @SerializedName("fields")
        val fields: Fields,
        @SerializedName("url")
        val url: String
)
