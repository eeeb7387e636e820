package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * All properties have defaults, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class Notices(
    @c("id")
    var id: Int = 0,
    @c("url")
    var url: String? = null,
    @c("created")
    var timeStamp: String? = null,
    @c("app_intent")
    var intent: String? = null,
    @c("weblink_url")
    var webLinkUrl: String? = null,
)
