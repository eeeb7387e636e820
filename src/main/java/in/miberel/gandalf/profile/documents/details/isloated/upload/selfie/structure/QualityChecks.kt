/*
 * Groups four image checks, each a nested JSON object holding one string value; the defaults are
 * empty wrappers, but an explicit JSON null still leaves a field null.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QualityChecks (

    @SerializedName("multipleFaces" ) var multipleFaces : MultipleFaces? = MultipleFaces(),
    @SerializedName("eyesClosed"    ) var eyesClosed    : EyesClosed?    = EyesClosed(),
    @SerializedName("blur"          ) var blur          : Blur?          = Blur(),
    @SerializedName("maskPresent"   ) var maskPresent   : MaskPresent?   = MaskPresent()

)
