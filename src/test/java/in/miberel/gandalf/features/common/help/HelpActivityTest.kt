/*
 * Checks that HelpActivity puts a HelpFrag into R.id.main_container once the signed-in rider opens
 * it.
 */
package `in`.miberel.gandalf.features.common.help

import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Help opens on its help screen, in the container BaseFragment.showFragment puts it in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class HelpActivityTest {
    @Test
    fun opensOnTheHelpScreen() {
        signInRider()
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The as? cast gives null until a HelpFrag sits in that container, so the check stays
        // false until the fragment exists and its view is created.
        await("the help screen") {
            (activity.supportFragmentManager.findFragmentById(R.id.main_container) as? HelpFrag)?.view != null
        }
    }
}
