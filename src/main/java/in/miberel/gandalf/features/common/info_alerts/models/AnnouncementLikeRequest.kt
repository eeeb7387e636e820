/*
 * Request body that Gson serializes with an announcement id and an action_type code, using the
 * snake_case keys shown.
 */
package `in`.miberel.gandalf.features.common.info_alerts.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementLikeRequest (
    @SerializedName("announcement_id")
    val announcement_id: Int,
    @SerializedName("action_type")
    val action_type: Int
)
