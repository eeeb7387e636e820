package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both fields are mutable and may be null, separately.
 */
@Keep
data class PayoutBanner(
    @c("url") var url: String? = null,
    @c("app_intent") var appIntent: String?=null
)
