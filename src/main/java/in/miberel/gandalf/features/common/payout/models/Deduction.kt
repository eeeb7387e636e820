package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Unlike its sibling models, this is not Parcelable; every field defaults to null.
 */
@Keep
data class Deduction(
    @c("def")
    val def: String? = null,
    @c("head")
    val head: String? = null,
    @c("details")
    val details: List<String>? = null
)
