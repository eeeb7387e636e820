package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Each check defaults to an empty instance, not null, yet may still be set to null.
 */
@Keep
data class QualityChecks (

    @c("multipleFaces" ) var multipleFaces : MultipleFaces? = MultipleFaces(),
    @c("eyesClosed"    ) var eyesClosed    : EyesClosed?    = EyesClosed(),
    @c("blur"          ) var blur          : Blur?          = Blur(),
    @c("maskPresent"   ) var maskPresent   : MaskPresent?   = MaskPresent()

)
