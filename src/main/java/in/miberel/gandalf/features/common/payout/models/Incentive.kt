package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field may be null, including the details list itself.
 */
@Keep
data class Incentive(
    @c("def") val def: String? = null,
    @c("head") val head: String? = null,
    @c("details") val details: List<String>? = null
)
