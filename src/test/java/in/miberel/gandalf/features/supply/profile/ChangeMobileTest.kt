package `in`.miberel.gandalf.features.supply.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.signInStartsOnboarding
import `in`.miberel.gandalf.features.supply.profile.mobile_change.ChangeMobileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile's mobile-number change as a signed-in rider makes it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ChangeMobileTest {
    /**
     * Personal info's change-mobile screen sends an OTP to the new number; a mistyped OTP shows the
     * backend's refusal, the right ones for the new and the old number change the rider's number, which then signs the rider in;
     * the old number then starts onboarding.
     */
    @Test
    fun mobileNumberIsChangedWithBothOtps() {
        signInRider()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_edit_profile).performClick()
        await("personal info") { activity.findViewById<View>(R.id.btn_change_mobile) != null }
        activity.findViewById<View>(R.id.btn_change_mobile).performClick()
        await("the change-mobile screen") { activity.supportFragmentManager.fragments.any { it is ChangeMobileFragment && it.view != null } }
        val input = activity.findViewById<EditText>(R.id.et_change_mobile_input)
        val submit = activity.findViewById<View>(R.id.btn_change_mobile_submit)
        val message = activity.findViewById<TextView>(R.id.tv_change_mobile_message)

        input.setText("9000000021")
        submit.performClick()
        await("the OTP for the new number") { input.text.isEmpty() }
        input.setText("111111")
        submit.performClick()
        await("the refusal") { message.text.toString() == "Incorrect OTP" }
        input.setText("482913")
        submit.performClick()
        await("the OTP for the old number") { input.text.isEmpty() }
        input.setText("482913")
        submit.performClick()

        await("the number changed") { com.microsoft.clarity.ti.RiderPreferences.B().g0() == "9000000021" }
        // The new number is the rider's own: it signs rider 1001 in.
        signInRider("9000000021")
        assertEquals(1001, com.microsoft.clarity.ti.RiderPreferences.B().w0())

        // The old number is no rider's now: like any number the backend doesn't know, it starts onboarding.
        signInStartsOnboarding("9000000001")
    }
}
