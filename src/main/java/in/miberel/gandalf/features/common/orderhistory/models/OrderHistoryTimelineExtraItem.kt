/*
 * Gson model of one name and value string pair; both default to empty strings yet stay nullable.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderHistoryTimelineExtraItem(
  @SerializedName("name")
  var name: String? = "",
  @SerializedName("value")
  var value: String? = ""
)
