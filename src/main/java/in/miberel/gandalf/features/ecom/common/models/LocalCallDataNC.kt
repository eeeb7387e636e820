/*
 * Records whether call details exist, along with a call duration.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep

@Keep
data class LocalCallDataNC(
        val hasCallDetails: Boolean,
        val duration: Long
)
