package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * All three points are nullable with no defaults, so each is passed explicitly.
 */
@Keep
data class NormalizedOrderCount(
  @c("fm_mg_point")
  val firstMileMGPoints: Double?,
  @c("lm_mg_point")
  val lastMileMGPoints: Double?,
  @c("rts_mg_point")
  val rtsMGPoints: Double?
)
