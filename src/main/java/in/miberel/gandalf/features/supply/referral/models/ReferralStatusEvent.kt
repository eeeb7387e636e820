/*
 * One step of a referral status timeline read from JSON. When built through the constructor,
 * eventTimestamp is PayoutDateUtils.f applied to dateTime with a pattern ending in a literal Z,
 * and both flags default to false.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.Zn.PayoutDateUtils

@Keep
data class ReferralStatusEvent(

    @SerializedName("title") val title: String?,

    @SerializedName("sub_title") val subTitle: String?,

    @SerializedName("timestamp") val dateTime: String?,

    @SerializedName("order_sequence") val eventOrderSequenceNumber: Int,

    @SerializedName("is_completed") val isCompleted: Boolean? = false,

    @SerializedName("is_terminal_event") val isTerminalEvent: Boolean? = false,

    val eventTimestamp: Long? = PayoutDateUtils.f(dateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")

) {



}
