/*
 * Template for one home alert, parsed by Gson; @Keep preserves field names for that.
 */
package `in`.miberel.gandalf.features.common.home_v3.dynamic_alerts

import androidx.annotation.Keep

@Keep
data class FirebaseAlertData(
    var title: String,
    var subTitle: String,

    val intent: String?,
    val color: String,
    val foregroundColor: String,
    val iconUrl: String?
)
