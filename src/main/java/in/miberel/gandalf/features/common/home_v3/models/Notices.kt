/*
 * Holds one notice as Gson maps it from JSON. Every field has a default, so a key missing from the
 * JSON leaves id at 0 and the strings null.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the keys: timeStamp reads "created" and intent reads
 * "app_intent".
 */
@Keep
data class Notices(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("created")
    var timeStamp: String? = null,
    @SerializedName("app_intent")
    var intent: String? = null,
    @SerializedName("weblink_url")
    var webLinkUrl: String? = null,
)
