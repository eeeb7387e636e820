package `in`.miberel.gandalf.features.common.info_alerts.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class AnnouncementLikeRequest (
    @c("announcement_id")
    val announcement_id: Int,
    @c("action_type")
    val action_type: Int
)
