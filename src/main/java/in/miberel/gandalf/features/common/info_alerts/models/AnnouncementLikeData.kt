package `in`.miberel.gandalf.features.common.info_alerts.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class AnnouncementLikeData (
    @c("id")
    val id: Int,
    @c("isLiked")
    val isLiked: Boolean
)
