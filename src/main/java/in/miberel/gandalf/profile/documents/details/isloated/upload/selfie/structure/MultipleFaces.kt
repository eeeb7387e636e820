/*
 * Wraps the multiple-faces check's single nullable string, read from JSON key "value".
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MultipleFaces (

    @SerializedName("value"  ) var value  : String? = null

)
