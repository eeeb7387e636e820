/*
 * Wraps the multiple-faces check's result as a nullable string read from the key value.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MultipleFaces(
    @SerializedName("value") var value: String? = null
)
