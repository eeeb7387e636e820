/*
 * An announcement record: url is required, id defaults to 0, and both mutable link fields default
 * to null.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

@Keep
data class HomeAnnouncementData(
    val id:Int=0,
    val url:String,
    var app_intent:String?=null,
    var weblink_url:String?=null
)
