package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * amount is a Float, unlike the Double amounts elsewhere; both fields default to null.
 */
@Keep
data class EarnedToday(
    @c("amount")
    var amount: Float? = null,

    @c("message")
    var message: String? = null
)
