package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * live is nullable text. qualityChecks starts as an empty QualityChecks, not null.
 */
@Keep
data class Result (

    @c("live"          ) var live          : String?        = null,
    @c("qualityChecks" ) var qualityChecks : QualityChecks? = QualityChecks()

)
