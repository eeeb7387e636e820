package `in`.miberel.gandalf.features.supply.profile

import `in`.miberel.gandalf.signInRider
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.prefs.PreferenceStore
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.payout.models.RiderInfoData
import `in`.miberel.gandalf.features.supply.termsAndConditions.TncFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The terms screen opens in its activity's container; the profile shows the rider's group once rider info arrives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ProfileScreensTest {
    @Test
    fun termsOpenOnTheTermsScreen() {
        signInRider()
        val activity = Robolectric.buildActivity(TncActivity::class.java).setup().get()
        await("the terms screen") {
            (activity.supportFragmentManager.findFragmentById(R.id.main_container) as? TncFragment)?.view != null
        }
    }

    @Test
    fun profileShowsTheRidersGroup() {
        signInRider()
        PreferenceStore.v("GROUP_NAME", "NORTH_ZONE")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        lateinit var profile: ProfileFragment
        await("the profile screen") {
            (activity.supportFragmentManager.findFragmentById(R.id.main_container) as? ProfileFragment)
                ?.takeIf { it.view != null }?.also { profile = it } != null
        }
        ViewModelProvider(profile)[ProfileViewModel::class.java].riderInfo
            .postValue(RiderInfoData(1001, "BLR", "NORTH_ZONE", 1, "R1001", null, "Asha", true, false))
        val group = profile.requireView().findViewById<TextView>(R.id.rider_group_name)
        await("the rider's group") { group.text.isNotEmpty() }
        assertEquals("Rider group: NORTH ZONE", group.text.toString())
    }
}
