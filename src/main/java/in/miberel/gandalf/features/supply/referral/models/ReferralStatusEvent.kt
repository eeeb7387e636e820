package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.microsoft.clarity.Zn.PayoutDateUtils

/**
 * eventTimestamp is derived from dateTime with a literal Z pattern unless a value is passed in.
 * isCompleted and isTerminalEvent default to false.
 */
@Keep
data class ReferralStatusEvent(

    @c("title") val title: String?,

    @c("sub_title") val subTitle: String?,

    @c("timestamp") val dateTime: String?,

    @c("order_sequence") val eventOrderSequenceNumber: Int,

    @c("is_completed") val isCompleted: Boolean? = false,

    @c("is_terminal_event") val isTerminalEvent: Boolean? = false,

    val eventTimestamp: Long? = PayoutDateUtils.f(dateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")

) {



}
