package `in`.miberel.gandalf.features.common.payout.current_payout.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DaywiseEarningDetail(

    @c("day")
    val day: String? = null,

    @c("details")
    val details: Details? = null

): Parcelable
