package `in`.miberel.gandalf.features.supply.authentication

import android.widget.EditText
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.supply.authentication.login.LoginFragment
import `in`.miberel.gandalf.features.supply.authentication.login.otp_verification.VerifyOtpFragment
import `in`.miberel.gandalf.features.supply.authentication.welcome.WelcomeFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in as a rider does it: the welcome screen leads to the login screen, the number asks the
 * backend stand-in for an OTP, and the OTP it decides signs the rider in and opens MainActivity,
 * which shows home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SignInTest {
    @Test
    fun welcomeLoginAndOtpSignTheRiderIn() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        fun screen() = activity.getAuthFragment()

        await("the welcome screen") { screen() is WelcomeFragment }
        activity.findViewById<android.view.View>(R.id.login_signup_button).performClick()
        await("the login screen") { screen() is LoginFragment }

        activity.findViewById<EditText>(R.id.fm_z).setText("9000000001")
        activity.findViewById<android.view.View>(R.id.fm_w).performClick()
        await("the OTP screen") { screen() is VerifyOtpFragment }

        activity.findViewById<EditText>(R.id.fm_d).setText("482913")
        activity.findViewById<android.view.View>(R.id.fm_b_3).performClick()
        await("MainActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("token-seed-1001", com.microsoft.clarity.Ug.a.c())
        // The signed-in rider passes the launcher's sign-in gate: home.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        assertFalse(main.isFinishing)
        assertEquals(R.id.home_fragment, (main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController.currentDestination!!.id)
    }
}
