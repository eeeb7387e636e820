/*
 * Gson model holding three point values from the fm_mg_point, lm_mg_point and rts_mg_point keys;
 * any may be null.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NormalizedOrderCount(
  @SerializedName("fm_mg_point")
  val firstMileMGPoints: Double?,
  @SerializedName("lm_mg_point")
  val lastMileMGPoints: Double?,
  @SerializedName("rts_mg_point")
  val rtsMGPoints: Double?
)
