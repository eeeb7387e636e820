/*
 * Drives the home's joining-bonus cards from MainActivity. Pressing a card's action must open the
 * joining-bonus destination with that card's client as the joiningBonusClient argument, and the
 * screen must then show that client's progress from stubs/backend-data.json. A second test
 * navigates straight to the destination with a client the data lacks and expects the error
 * container in place of the scroll view. Both tests reach the home fragment as the
 * NavHostFragment's primary navigation fragment.
 */
package `in`.miberel.gandalf.features.supply.joining_bonus

import `in`.miberel.gandalf.signInRider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home's joining-bonus card opens the screen, which shows the rider's progress from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class JoiningBonusTest {
    @Test
    fun homeOpensTheJoiningBonusWithTheRidersProgress() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        // The hard cast fails the test if home is not the primary navigation fragment at this
        // point.
        val cards = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).getBinding().rvJoiningBonus
        // The home's joining-bonus cards (payouts' homepage widgets): the first card's action.
        await("the joining-bonus cards") { cards.adapter?.itemCount == 2 && cards.childCount > 0 }
        cards.getChildAt(0).findViewById<View>(R.id.btn_joining_bonus_cta).performClick()
        assertEquals(R.id.joining_bonus_fragment, host.navController.currentDestination!!.id)
        assertEquals("Shopfast", host.navController.currentBackStackEntry!!.arguments!!.getString("joiningBonusClient"))
        // 3 of 10 orders done (stubs/backend-data.json): the goal step's progress line.
        await("the joining bonus progress") { "First goal progress 3, 10" in texts(activity.window.decorView) }

        // Back home, the second card (Daily Dairy) opens its own client's figures: none of its 6 orders done.
        host.navController.popBackStack()
        await("home again") { (host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.view != null }
        // The binding is read again rather than reusing cards, since home may have made a new view
        // after the pop.
        val again = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).getBinding().rvJoiningBonus
        await("the cards again") { again.adapter?.itemCount == 2 }
        val adapter = again.adapter!!
        // The second card need not be laid out, so a holder for position 1 is made and bound by
        // hand and its button pressed.
        adapter.createViewHolder(again, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
            .itemView.findViewById<View>(R.id.btn_joining_bonus_cta).performClick()
        assertEquals("Daily Dairy", host.navController.currentBackStackEntry!!.arguments!!.getString("joiningBonusClient"))
        await("Daily Dairy's progress") { "First goal progress 0, 6" in texts(activity.window.decorView) }
    }

    /** A client the backend has no bonus for: the screen shows the error card in place of the bonus. */
    @Test
    fun aClientWithoutBonusShowsTheErrorCard() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        await("home") { (host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.view != null }
        // Navigates by destination id with only the argument, skipping the cards, so "Nobody"
        // reaches the screen as given.
        host.navController.navigate(R.id.joining_bonus_fragment, android.os.Bundle().apply { putString("joiningBonusClient", "Nobody") })
        await("the error card in place of the content") {
            // Both halves must hold at once: the content gone and the error card shown.
            activity.findViewById<View>(R.id.scroll_view)?.visibility == View.GONE &&
                activity.findViewById<View>(R.id.error_container).visibility == View.VISIBLE
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
