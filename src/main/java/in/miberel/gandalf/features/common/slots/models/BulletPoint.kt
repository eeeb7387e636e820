/*
 * Parcelable pair of a text line and an icon URL, read by Gson from the text and icon_url keys.
 */
package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BulletPoint(
    @SerializedName("text") val text: String,
    @SerializedName("icon_url") val iconUrl: String
) : Parcelable
