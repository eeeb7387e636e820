/*
 * Maps the JSON keys url and fields to a pre-signed upload target for Gson, and is Serializable.
 */
package `in`.miberel.gandalf.profile.documents.other

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import java.io.Serializable

@Keep
data class PostObject(
    @SerializedName("url")
    var preSignedImageUrl:String,
    @SerializedName("fields")
    val fields: Fields
):Serializable
