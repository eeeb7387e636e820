package `in`.miberel.gandalf.features.common.orderhistory

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.orderhistory.OrderHistoryAdapter
import com.microsoft.clarity.orderhistory.OrderHistoryViewModelFactory
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The order history asks for one day at a time; the backend answers that day's orders (stubs/backend-data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class OrderHistoryTest {
    @Test
    fun eachDayShowsItsOwnOrders() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController.navigate(R.id.orderHistoryFragment)
        val history = ViewModelProvider(activity, OrderHistoryViewModelFactory())[OrderHistoryViewModel::class.java]
        // Today: two delivered orders and a cancelled one.
        await("today's orders") { !history.orderHistoryUI.isLoading && history.orderHistoryUI.items.size == 3 }
        // Yesterday: one delivered order.
        history.selectDateIndex(2)
        await("yesterday's orders") { !history.orderHistoryUI.isLoading && history.orderHistoryUI.items.size == 1 }
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDaysShareOneRowAndTheListShowsAWholeOrder() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController.navigate(R.id.orderHistoryFragment)
        val orders = { activity.findViewById<RecyclerView>(R.id.order_recycler) }
        await("today's order rows") { orders()?.adapter is OrderHistoryAdapter && orders().childCount > 0 }
        val list = orders()
        val row = list.getChildAt(0)
        assertTrue("the row ${row.height} px, the list ${list.height} px", row.height <= list.height)
        val tops = listOf(R.id.first_date, R.id.second_date, R.id.third_date, R.id.fourth_date)
            .map { IntArray(2).also(activity.findViewById<View>(it)::getLocationInWindow)[1] }
        assertEquals("the date chips' tops", 1, tops.distinct().size)
    }
}
