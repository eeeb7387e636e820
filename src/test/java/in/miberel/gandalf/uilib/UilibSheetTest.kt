/*
 * Builds the authentication screen under Robolectric, walks it from the welcome fragment to login,
 * and checks the bottom sheet shown once the SIM-change flag is stored: its header, subtitle and
 * primary button texts, which views are hidden, and that the primary button dismisses it and
 * leaves the flag reading false. Each step waits with await, since fragment changes and the dialog
 * appear asynchronously, and the sheet is only looked for after the login fragment is current.
 */
package `in`.miberel.gandalf.uilib

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.n
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.features.supply.authentication.login.LoginFragment
import `in`.miberel.gandalf.features.supply.authentication.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The uilib's sheets are built on its own layouts: after a logout for a SIM change, the login screen
 * tells why on the large-header sheet (sheet_with_two_cta); its button closes it for good.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class UilibSheetTest {
    @Test
    fun theSimChangeSheetIsBuiltOnTheTwoButtonLayout() {
        // What the SIM-eject logout leaves for the login screen.
        com.microsoft.clarity.ti.SettingsHelper.k().C("SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE", true)
        // Both phone permissions are granted before the activity is created, so any check made
        // during its setup already sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        await("the welcome screen") { activity.getAuthFragment() is WelcomeFragment }
        activity.findViewById<View>(R.id.login_signup_button).performClick()
        await("the login screen") { activity.getAuthFragment() is LoginFragment }

        // The sheet is found as the latest dialog Robolectric recorded; waiting for its type first
        // keeps the cast on the next line from failing while no dialog, or a different one, is the
        // latest.
        await("the SIM-change sheet") { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        fun text(id: Int) = sheet.findViewById<TextView>(id)!!
        assertEquals(activity.getString(n.Jh), text(R.id.uilib_sheet_header).text.toString())
        // The subtitle is expected to be two string resources joined directly, with no separator.
        assertEquals(activity.getString(n.S7) + activity.getString(n.ye), text(R.id.uilib_sheet_subtitle).text.toString())
        assertEquals(View.GONE, text(R.id.uilib_sheet_title).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.uilib_sheet_close)!!.visibility)
        assertEquals(activity.getString(n.Jb), text(R.id.uilib_sheet_primary).text.toString())
        assertEquals(View.GONE, text(R.id.uilib_sheet_secondary).visibility)

        // One click is checked for two effects: the sheet is no longer showing, and the stored
        // flag now reads false.
        text(R.id.uilib_sheet_primary).performClick()
        assertFalse(sheet.isShowing)
        assertFalse(com.microsoft.clarity.ti.SettingsHelper.k().d("SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE"))
    }
}
