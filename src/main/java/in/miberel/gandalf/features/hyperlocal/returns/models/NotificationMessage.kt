/*
 * Holds a notification's heading, optional ETA text and sub text, which Gson reads from
 * differently named JSON keys.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationMessage(
    @SerializedName("heading") val text: String,
    @SerializedName("eta_text") val eta: String?=null,
    @SerializedName("sub_text") val subText: String
)
