package `in`.miberel.gandalf.features.hyperlocal.returns

import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Returns opens on the start of its graph: the nav host is there as soon as the layout is set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ReturnsActivityTest {
    @Test
    fun opensOnTheReturnsList() {
        signInRider()
        val activity = Robolectric.buildActivity(ReturnsActivity::class.java).setup().get()
        assertEquals(R.id.returns_list_fragment, activity.navController.currentDestination?.id)
    }
}
