package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import `in`.miberel.gandalf.features.common.payout.models.RiderDocument

/**
 * token, rider_id and documents have no defaults and must always be passed, even as null;
 * requestId and message default to empty strings.
 */
@Keep
data class RiderMobileVerificationData(
  @c("request_id")
  val requestId: String? = "",
  @c("message")
  val message: String = "",
  @c("token")
  val token: String?,
  @c("rider_id")
  val rider_id: Int?,
  @c("documents")
  val documents: ArrayList<RiderDocument>?
)
