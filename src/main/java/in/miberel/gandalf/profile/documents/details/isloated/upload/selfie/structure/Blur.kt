package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Kept through code shrinking. value stays null unless set.
 */
@Keep
data class Blur (

    @c("value"  ) var value  : String? = null

)
