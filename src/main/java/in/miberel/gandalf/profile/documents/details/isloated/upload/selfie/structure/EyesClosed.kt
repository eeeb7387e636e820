/*
 * Wraps the eyes-closed check's single nullable string, read from JSON key "value".
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EyesClosed (

    @SerializedName("value"  ) var value  : String? = null

)
