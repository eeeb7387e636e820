package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Holds only the presigned image URL from the response.
 */
@Keep
data class SelfieURLResult (
    @c("image_presigned_url")
    val selfieLocation: String
)
