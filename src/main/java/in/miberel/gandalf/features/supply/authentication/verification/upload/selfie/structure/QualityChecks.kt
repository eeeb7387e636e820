/*
 * Groups four quality checks, each defaulting to an empty wrapper, so a key missing from the JSON
 * gives an object whose value is null.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QualityChecks(
    @SerializedName("multipleFaces") var multipleFaces: MultipleFaces? = MultipleFaces(),
    @SerializedName("eyesClosed") var eyesClosed: EyesClosed? = EyesClosed(),
    @SerializedName("blur") var blur: Blur? = Blur(),
    @SerializedName("maskPresent") var maskPresent: MaskPresent? = MaskPresent()
)
