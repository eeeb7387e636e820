package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both fields default to null, so either may be absent.
 */
@Keep
data class WorkCategory(
    @c("category") val category: String? = null,
    @c("merchant") val merchant: String? = null
)
