/*
 * Mirrors NormalizedOrderCount's three nullable point values without JSON key annotations.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

@Keep
data class NormalizedOrderCountUI(val firstMileMGPoints: Double?, val lastMileMGPoints: Double?, val rtsMGPoints: Double?)
