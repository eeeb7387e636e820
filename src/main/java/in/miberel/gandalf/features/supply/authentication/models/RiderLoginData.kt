/*
 * Maps a login response from JSON through Gson, binding each property to the key in its
 * SerializedName. @Keep keeps these fields from being renamed or removed by shrinking, which
 * Gson's reflection depends on.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RiderLoginData(
  @SerializedName("action")
  val action: String,

  @SerializedName("mobile_number")
  val mobileNumber: String?=null,

  @SerializedName("login_data")
  val loginData: LoginDO,

  @SerializedName("message")
  val message: String?=null,

  @SerializedName("request_id")
  val requestId: String?=null,

  @SerializedName("is_first_signup")
  val isFirstSignup: Boolean?=false,

  @SerializedName("lead_id")
  val leadId: Int=0,

  @SerializedName("token")
  val token: String?=null,

  @SerializedName("rider_id")
  val rider_id: Int=0,

  @SerializedName("onboarding_token")
  val onboardingToken: String?=null,

)
