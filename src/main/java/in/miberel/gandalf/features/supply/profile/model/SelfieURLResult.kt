/*
 * Maps the image_presigned_url key of a reply onto selfieLocation.
 */
package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelfieURLResult (
    @SerializedName("image_presigned_url")
    val selfieLocation: String
)
