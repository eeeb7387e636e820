/*
 * Pairs one day label with its Details, and @Parcelize makes it Parcelable so a day's entry can go
 * into a Bundle or Intent.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DaywiseEarningDetail(

    @SerializedName("day")
    val day: String? = null,

    @SerializedName("details")
    val details: Details? = null

): Parcelable
