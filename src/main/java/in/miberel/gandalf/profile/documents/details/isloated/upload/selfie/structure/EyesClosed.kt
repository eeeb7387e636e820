package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Same shape as Blur: one nullable value string, null by default.
 */
@Keep
data class EyesClosed (

    @c("value"  ) var value  : String? = null

)
