/*
 * Pairs the live string with qualityChecks, which keeps its default empty QualityChecks when the
 * JSON omits that key.
 */
package `in`.miberel.gandalf.features.supply.authentication.verification.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
    @SerializedName("live") var live: String? = null,
    @SerializedName("qualityChecks") var qualityChecks: QualityChecks? = QualityChecks()
)
