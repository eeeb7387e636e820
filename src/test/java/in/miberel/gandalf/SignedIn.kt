package `in`.miberel.gandalf

import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationViewModel
import `in`.miberel.gandalf.features.supply.authentication.login.otp_verification.VerifyOtpFragment
import `in`.miberel.gandalf.features.supply.authentication.location.OnboardingPlaceFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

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
    // With a rider already signed in, a start of MainActivity may come before this number is verified
    // (seen: rider 1001's profile after signing in 1002): the sign-in is done when the stand-in's session
    // is this number's and the app holds its rider.
    await("the sign-in") {
        val session = StandInRiderApp.backend!!.snapshot().getAsJsonObject("session")
        shadowOf(controller.get()).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name &&
            session.get("mobile").asString == mobile && com.microsoft.clarity.ti.RiderPreferences.B().w0() == session.get("rider_id").asInt
    }
    ShadowLooper.idleMainLooper()
    shadowOf(controller.get()).clearNextStartedActivities()
    controller.pause().stop().destroy()
}

/** Signs in with [mobile], a number the backend stand-in knows no rider by: onboarding starts, at location selection. */
fun signInStartsOnboarding(mobile: String) {
    val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
    val auth = ViewModelProvider(activity)[AuthenticationViewModel::class.java]
    auth.initiateOtp(mobile)
    await("the OTP screen for $mobile") { activity.getAuthFragment() is VerifyOtpFragment }
    auth.verifyOtp(mobile, "482913", "OTP", System.currentTimeMillis(), "")
    await("location selection for $mobile") { activity.getAuthFragment() is OnboardingPlaceFragment }
}
