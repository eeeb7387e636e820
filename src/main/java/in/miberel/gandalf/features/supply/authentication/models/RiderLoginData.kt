package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * When not passed, leadId and rider_id are 0 and isFirstSignup is false rather than null.
 */
@Keep
data class RiderLoginData(
  @c("action")
  val action: String,

  @c("mobile_number")
  val mobileNumber: String?=null,

  @c("login_data")
  val loginData: LoginDO,

  @c("message")
  val message: String?=null,

  @c("request_id")
  val requestId: String?=null,

  @c("is_first_signup")
  val isFirstSignup: Boolean?=false,

  @c("lead_id")
  val leadId: Int=0,

  @c("token")
  val token: String?=null,

  @c("rider_id")
  val rider_id: Int=0,

  @c("onboarding_token")
  val onboardingToken: String?=null,

)
