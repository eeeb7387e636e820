/*
 * Wraps the blur check's single nullable string, read from the JSON key "value".
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Blur (

    @SerializedName("value"  ) var value  : String? = null

)
