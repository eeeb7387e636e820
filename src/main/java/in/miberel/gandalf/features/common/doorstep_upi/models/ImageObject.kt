/*
 * Gson model pairing a url with its Fields, both nullable; for Java serialization of this object
 * to succeed, Fields must be serializable too.
 */
package `in`.miberel.gandalf.features.common.doorstep_upi.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import java.io.Serializable

@Keep
data class ImageObject(

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("fields")
    val fields: Fields? = null,

): Serializable
