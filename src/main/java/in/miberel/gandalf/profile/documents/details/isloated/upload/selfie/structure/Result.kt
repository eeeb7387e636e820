/*
 * Pairs the "live" verdict string with the quality checks, which default to an empty QualityChecks
 * whose nested values start null.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result (

    @SerializedName("live"          ) var live          : String?        = null,
    @SerializedName("qualityChecks" ) var qualityChecks : QualityChecks? = QualityChecks()

)
