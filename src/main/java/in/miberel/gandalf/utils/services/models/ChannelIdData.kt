package `in`.miberel.gandalf.utils.services.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import java.util.ArrayList

/**
 * Kept out of code shrinking so the field maps to the "channel_ids" key by reflection.
 */
@Keep
data class ChannelIdData(
    @c("channel_ids")
    val channelIds: ArrayList<Int>
)
