/*
 * Carries a mobile verification response parsed by Gson by the SerializedName keys: request id,
 * message, token, rider id and a nullable list of RiderDocument entries.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.features.common.payout.models.RiderDocument

@Keep
data class RiderMobileVerificationData(
  @SerializedName("request_id")
  val requestId: String? = "",
  @SerializedName("message")
  val message: String = "",
  @SerializedName("token")
  val token: String?,
  @SerializedName("rider_id")
  val rider_id: Int?,
  @SerializedName("documents")
  val documents: ArrayList<RiderDocument>?
)
