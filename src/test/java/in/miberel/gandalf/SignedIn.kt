package `in`.miberel.gandalf

import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationViewModel
import `in`.miberel.gandalf.features.supply.authentication.login.otp_verification.VerifyOtpFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Leaves the app signed in with onboarding complete, by the app's own sign-in against the backend
 * stand-in: AuthenticationActivity's view model asks for an OTP for the seeded rider's number and
 * verifies the stand-in's OTP (stubs/backend-data.json); the "login" answer stores the session
 * token, the rider id and IS_ONBOARDING_COMPLETE, and the activity hands on to MainActivity.
 * [mobile]: another seeded rider's number (9000001002: the LMA rider 1002).
 */
fun signInRider(mobile: String = "9000000001") {
    val controller = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
    val auth = ViewModelProvider(controller.get())[AuthenticationViewModel::class.java]
    auth.initiateOtp(mobile)
    await("the OTP screen") { controller.get().getAuthFragment() is VerifyOtpFragment }
    auth.verifyOtp(mobile, "482913", "OTP", System.currentTimeMillis(), "")
    await("the sign-in") { shadowOf(controller.get()).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    shadowOf(controller.get()).clearNextStartedActivities()
    controller.pause().stop().destroy()
}
