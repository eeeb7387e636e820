/*
 * Pairs an announcement id with its liked state under the JSON keys id and isLiked.
 */
package `in`.miberel.gandalf.features.common.info_alerts.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementLikeData (
    @SerializedName("id")
    val id: Int,
    @SerializedName("isLiked")
    val isLiked: Boolean
)
