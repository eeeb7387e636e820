/*
 * Gson model holding the integer channel ids read from the JSON field channel_ids.
 */
package `in`.miberel.gandalf.utils.services.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class ChannelIdData(
    @SerializedName("channel_ids")
    val channelIds: ArrayList<Int>
)
