package `in`.miberel.gandalf.features.supply.authentication

import `in`.miberel.gandalf.shownWord
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInStartsOnboarding
import `in`.miberel.gandalf.features.supply.authentication.documents.RiderDocumentsUploadFragment
import `in`.miberel.gandalf.features.supply.authentication.location.OnboardingPlaceFragment
import `in`.miberel.gandalf.features.supply.authentication.login.LoginFragment
import `in`.miberel.gandalf.features.supply.authentication.login.otp_verification.VerifyOtpFragment
import `in`.miberel.gandalf.features.supply.authentication.onboarding_home.OnboardingHomeFragment
import `in`.miberel.gandalf.features.supply.authentication.personal_info.PersonalDetailsFragment
import `in`.miberel.gandalf.features.supply.authentication.policy.OnboardingPolicyFragment
import `in`.miberel.gandalf.features.supply.authentication.welcome.WelcomeFragment
import `in`.miberel.gandalf.utils.getGeocoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Sign-in as a rider does it: the welcome screen leads to the login screen, the number asks the
 * backend stand-in for an OTP, and the OTP it decides signs the rider in and opens MainActivity,
 * which shows home; a new number goes on to onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SignInTest {
    @Test
    fun welcomeLoginAndOtpSignTheRiderIn() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        signIn(activity, "9000000001", "482913")
        await("MainActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("token-seed-1001", com.microsoft.clarity.Ug.AuthSession.c())
        // The signed-in rider passes the launcher's sign-in gate: home.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        assertFalse(main.isFinishing)
        assertEquals(R.id.home_fragment, (main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController.currentDestination!!.id)
    }

    /**
     * A number the backend does not know is a new lead: after a mistyped OTP is refused and the
     * right one accepted, the onboarding status sends it to location selection, which shows the
     * place the phone reports; confirming reports the city and opens personal details, where an
     * empty name is refused and a full form registers the rider and opens the document step; from
     * there onboarding home (the lead's own number) and its policy step shows the policies.
     */
    @Test
    fun newNumberIsOnboardedFromThePhonesLocation() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        val locations = app.getSystemService(LocationManager::class.java)
        fun phoneReportsItsPlace() = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach {
            shadowOf(locations).setProviderEnabled(it, true)
            shadowOf(locations).simulateLocation(Location(it).apply {
                latitude = 12.9352; longitude = 77.6245; accuracy = 250f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        shadowOf(locations).setLocationEnabled(true)
        phoneReportsItsPlace()
        shadowOf(getGeocoder()).setFromLocation(listOf(Address(Locale.ENGLISH).apply {
            setAddressLine(0, "4th Cross, Koramangala, Bengaluru"); subLocality = "Koramangala"; locality = "Bengaluru"
        }))
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val auth = ViewModelProvider(activity)[AuthenticationViewModel::class.java]
        fun screen() = activity.getAuthFragment()

        signIn(activity, "9000000002", "111111")
        await("the refused OTP") { auth.getLoading().value == false }
        assertTrue(screen() is VerifyOtpFragment)
        activity.findViewById<EditText>(R.id.fm_d).setText("482913")
        activity.findViewById<android.view.View>(R.id.fm_b_3).performClick()

        await("location selection") { screen() is OnboardingPlaceFragment }
        val place = screen()!!.requireView()
        await("the phone's place") { place.findViewById<TextView>(R.id.fm_k).text.toString() == "Koramangala" }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        phoneReportsItsPlace()
        place.findViewById<android.view.View>(R.id.fm_b_3).performClick()
        await("personal details") { screen() is PersonalDetailsFragment }
        val reported = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources").getAsJsonObject("app/v5/reporting-location")
        assertEquals("Bengaluru", reported.get("city").asString)
        assertEquals("9000000002", reported.get("mobile").asString)

        val details = screen()!!.requireView()
        assertEquals("Submit", details.findViewById<android.view.View>(R.id.fm_b_3).shownWord())
        details.findViewById<android.view.View>(R.id.fm_b_3).performClick()
        assertNotNull(details.findViewById<EditText>(R.id.fm_h_3).error)
        details.findViewById<EditText>(R.id.fm_h_3).setText("Kiran Rao")
        details.findViewById<CheckBox>(R.id.fm_e).isChecked = true
        details.findViewById<CheckBox>(R.id.fm_d).isChecked = true
        details.findViewById<android.view.View>(R.id.fm_c).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fm_d).performClick()
        details.findViewById<android.view.View>(R.id.fm_b_3).performClick()

        await("the document step") { screen() is RiderDocumentsUploadFragment }
        // The lead's request id comes from its own number.
        assertEquals("REQ-9000000002", auth.getRequestId())
        val data = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        assertEquals("Kiran Rao", data.getAsJsonObject("core-service.example/app/v5/onboarding-rider-data/9000000002")
            .getAsJsonObject("basic_details").get("name").asString)

        // Back to personal details, whose home button opens onboarding home; its policy step shows
        // the backend's two policy cards, then the closing card.
        screen()!!.requireView().findViewById<android.view.View>(R.id.fm_b).performClick()
        await("personal details again") { screen() is PersonalDetailsFragment }
        assertEquals("Home", screen()!!.requireView().findViewById<android.view.View>(R.id.fm_i).shownWord())
        screen()!!.requireView().findViewById<android.view.View>(R.id.fm_i).performClick()
        await("onboarding home") { screen() is OnboardingHomeFragment }
        await("the lead's own number") { screen()?.view?.findViewById<TextView>(R.id.tv_allotted_phone)?.text?.toString() == "+91-9000000002" }
        screen()!!.requireView().findViewById<android.view.View>(R.id.btn_policy).performClick()
        await("the policy cards") {
            (screen() as? OnboardingPolicyFragment)?.view?.findViewById<RecyclerView>(R.id.fm_e)?.adapter?.itemCount == 3
        }

        // The closing card accepts the policies: home, as the rider the lead became on registering (not a seeded one).
        val cards = screen()!!.requireView().findViewById<RecyclerView>(R.id.fm_e)
        cards.adapter!!.let { it.createViewHolder(cards, it.getItemViewType(2)) }.itemView.performClick()
        await("home") { shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals(1003, com.microsoft.clarity.ti.RiderPreferences.B().w0())
        // Home's rider details keep that rider, by the name sent.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        await("the rider's details") { com.microsoft.clarity.ti.PreferenceStore.j("BASIC_INFO_SAVED_TIMESTAMP", -1L) > 0 }
        assertEquals(1003, com.microsoft.clarity.ti.RiderPreferences.B().w0())
        assertEquals("Kiran Rao", com.microsoft.clarity.ti.RiderPreferences.B().y0())

        // Another new number starts onboarding at its beginning.
        signInStartsOnboarding("9000000003")
    }

    /** Welcome, login with [number], then [otp] typed on the OTP screen and submitted. */
    private fun signIn(activity: AuthenticationActivity, number: String, otp: String) {
        fun screen() = activity.getAuthFragment()
        await("the welcome screen") { screen() is WelcomeFragment }
        activity.findViewById<android.view.View>(R.id.login_signup_button).performClick()
        await("the login screen") { screen() is LoginFragment }

        activity.findViewById<EditText>(R.id.fm_z).setText(number)
        activity.findViewById<android.view.View>(R.id.fm_w).performClick()
        await("the OTP screen") { screen() is VerifyOtpFragment }

        // No SMS comes: the field is offered to type the code in.
        await("the OTP field") { activity.findViewById<EditText>(R.id.fm_d).isShown && activity.findViewById<android.view.View>(R.id.fm_b_3).isShown }
        activity.findViewById<EditText>(R.id.fm_d).setText(otp)
        activity.findViewById<android.view.View>(R.id.fm_b_3).performClick()
    }
}
