/*
 * Holds one tip as a nullable message and path.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

@Keep
data class ReferralTipData(
    val message: String?,
    val path: String?,
)
