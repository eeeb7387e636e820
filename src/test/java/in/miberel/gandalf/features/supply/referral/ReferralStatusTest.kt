package `in`.miberel.gandalf.features.supply.referral

import `in`.miberel.gandalf.signInRider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The refer-and-earn screen's status tab lists the rider's referrals from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ReferralStatusTest {
    @Test
    fun statusTabListsTheRidersReferrals() {
        signInRider()
        val activity = Robolectric.buildActivity(ReferAndEarnActivity::class.java).setup().get()
        val pager = find(activity.window.decorView) { it is ViewPager } as ViewPager
        pager.currentItem = 1
        // The summary in stubs/backend-data.json: 3 referred, 2 joined; Ravi's row first.
        await("the referral summary and rows") {
            val shown = texts(activity.window.decorView)
            "Ravi (9000000011)" in shown && "3" in shown && "2" in shown
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
