package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both fields have defaults, so a no-argument constructor works, but either may be null.
 */
@Keep
data class OrderHistoryTimelineExtraItem(
  @c("name")
  var name: String? = "",
  @c("value")
  var value: String? = ""
)
