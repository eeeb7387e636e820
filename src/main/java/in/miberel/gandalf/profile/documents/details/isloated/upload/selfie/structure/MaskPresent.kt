package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Kept through shrinking. value is a nullable string, null by default.
 */
@Keep
data class MaskPresent (

    @c("value"  ) var value  : String? = null

)
