/*
 * Signs a rider in, starts MainActivity, navigates its main container to the payment transactions
 * destination, and checks that the transactions from stubs/backend-data.json appear as text
 * anywhere in the window.
 */
package `in`.miberel.gandalf.features.supply.feecollection

import `in`.miberel.gandalf.signInRider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.microsoft.clarity.app.NavActions
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The drawer's payment transactions screen lists the rider's transactions from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class TransactionListingTest {
    @Test
    fun listsTheRidersTransactions() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        nav.navigate(NavActions.paymentTransactions())
        assertEquals(R.id.payment_transactions_fragment, nav.currentDestination!!.id)
        // stubs/backend-data.json: the onboarding fee of 499 and the T-shirt deposit of 150.
        await("the transactions") {
            // Each entry is one TextView's whole text, so "₹499" must be a view's entire text, not
            // part of a longer line.
            val shown = texts(activity.window.decorView)
            "Onboarding fee" in shown && "₹499" in shown && "T-shirt deposit" in shown
        }
    }

    /**
     * Collects text depth-first in child order. TextView subclasses such as buttons count, other
     * leaf views add nothing, and hidden views are not skipped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
