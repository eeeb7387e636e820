/*
 * Exercises the refer-and-earn flow from ReferAndEarnActivity. A short number leaves submit
 * disabled; a full one is sent and shown as sent, the status tab's referred count rises by one,
 * and ReferralStatusActivity's full list holds the new referral. A second test points the referral
 * backend at a MockWebServer that answers with server errors, then checks that the list's refresh
 * spinner stops and its empty view shows. find and texts walk the window's view tree to reach
 * views without knowing their parents.
 */
package `in`.miberel.gandalf.features.supply.referral

import `in`.miberel.gandalf.signInRider
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.supply.referral.refer.OldRiderReferralFragment
import `in`.miberel.gandalf.features.supply.referral.referral_status.AllReferralFrag
import `in`.miberel.gandalf.utils.widgets.SwipeRefreshLayoutWithEmptyView
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.authentication.enums.Schema
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sessionconfig.DevUrls

/**
 * The refer-and-earn screen: a number too short to refer is not taken; a referred number comes
 * back from the backend stand-in as sent, then counts in the status tab's summary, and "View all"
 * lists it with the rider's earlier referrals. A server error on that list stops its spinner and
 * shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ReferralStatusTest {
    @Test
    fun referredNumberJoinsTheStatusAndTheFullList() {
        signInRider()
        val activity = Robolectric.buildActivity(ReferAndEarnActivity::class.java).setup().get()
        // The referral form sits one level down, in a child fragment manager, so every top
        // fragment's children are searched; first throws if none matches.
        val refer = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is OldRiderReferralFragment }.requireView()
        val phone = refer.findViewById<EditText>(R.id.em_g_fn)
        val submit = refer.findViewById<View>(R.id.em_g_yq)
        phone.setText("12345")
        // Five digits are too few for the form, so submit stays disabled.
        assertFalse(submit.isEnabled)
        phone.setText("9000000014")
        submit.performClick()
        // Matched as one TextView's whole text, with the two spaces included.
        await("the referral's result") { "9000000014  Referral sent" in texts(activity.window.decorView) }

        activity.onBackPressed()
        await("the refer-and-earn screen") { find(activity.window.decorView) { it is ViewPager } != null }
        (find(activity.window.decorView) { it is ViewPager } as ViewPager).currentItem = 1
        // The summary in stubs/backend-data.json: 3 referred, 2 joined, Ravi's row first; now 4 referred.
        fun count(id: Int) = (find(activity.window.decorView) { it.id == id } as TextView).text.toString()
        // With the one referral sent above, the referred count goes from 3 to 4 while the joined
        // count stays at 2.
        await("the referral summary and rows") {
            "Ravi (9000000011)" in texts(activity.window.decorView) && count(R.id.em_g_pn) == "4" && count(R.id.em_g_qf) == "2"
        }

        find(activity.window.decorView) { it.id == R.id.em_g__y_g }!!.performClick()
        // The started intent is only recorded, so the next activity is built from it by hand.
        val all = Robolectric.buildActivity(ReferralStatusActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = all.supportFragmentManager.fragments.first { it is AllReferralFrag }.requireView()
            .findViewById<RecyclerView>(R.id.em_g_gn)
        // Three earlier referrals plus the one sent here make 4.
        await("every referral") { list.adapter?.itemCount == 4 }
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun aRefusedListStopsTheSpinnerAndShowsTheEmptyState() {
        signInRider()
        // The referral backend answers every call with a server error.
        val frodo = MockWebServer()
        // Five error responses are queued so that repeated calls also get a 500.
        repeat(5) { frodo.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"Server error"}""")) }
        frodo.start()
        DevUrls.put(DevEnvironments.FRODO_URL, "127.0.0.1:" + frodo.port)
        DevUrls.put(Schema.FRODO_SCHEME, "http")
        try {
            val all = Robolectric.buildActivity(ReferralStatusActivity::class.java).setup().get()
            val view = all.supportFragmentManager.fragments.first { it is AllReferralFrag }.requireView()
            val refresh = view.findViewById<SwipeRefreshLayoutWithEmptyView>(R.id.em_g_nn)
            // requestCount > 0 makes sure the list call has been made, so a spinner that has not
            // yet started cannot pass the check.
            await("the spinner to stop after the refused list") { frodo.requestCount > 0 && !refresh.isRefreshing }
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.em_g__li).visibility)
        } finally {
            // Shut down even when a check fails, freeing the port.
            frodo.shutdown()
        }
    }

    /**
     * Pre-order search: the view itself is tested before its children, and the first match in
     * child order is returned, or null if none matches.
     */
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
