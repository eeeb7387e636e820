package `in`.miberel.gandalf.features.common.slots.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be put into a Bundle or Intent.
 */
@Keep
@Parcelize
data class BulletPoint(
    @c("text") val text: String,
    @c("icon_url") val iconUrl: String
) : Parcelable
