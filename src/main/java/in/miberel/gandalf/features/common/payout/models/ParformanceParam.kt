package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both metrics are held as strings, so numeric use needs parsing.
 */
@Keep
data class ParformanceParam(
    @c("cps") val cps: String? = null,
    @c("strike_rate") val strikeRate: String? = null
)
