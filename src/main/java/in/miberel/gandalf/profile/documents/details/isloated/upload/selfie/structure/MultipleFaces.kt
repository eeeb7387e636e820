package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Mirrors Blur. value is held as text, not a boolean, and may be null.
 */
@Keep
data class MultipleFaces (

    @c("value"  ) var value  : String? = null

)
