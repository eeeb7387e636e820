package `in`.miberel.gandalf.profile.documents.other

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import java.io.Serializable

/**
 * Serializing this also serializes fields, which must itself be Serializable.
 */
@Keep
data class PostObject(
    @c("url")
    var preSignedImageUrl:String,
    @c("fields")
    val fields: Fields
):Serializable
