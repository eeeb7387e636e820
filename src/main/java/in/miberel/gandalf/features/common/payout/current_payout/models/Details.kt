package `in`.miberel.gandalf.features.common.payout.current_payout.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One day's earning in a payout cycle: its orders, its payout and the payout record behind it. */
@Keep
@Parcelize
data class Details(
    @SerializedName("day_order_count") val dayOrderCount: Int = 0,
    @SerializedName("day_payout") val dayPayout: Float = 0.0f,
    @SerializedName("payout_id") val payoutId: Int? = null,
    @SerializedName("payout_struct_id") val payoutStructId: Int? = null,
    @SerializedName("payout_struct_version") val payoutStructVersion: String? = null
) : Parcelable
