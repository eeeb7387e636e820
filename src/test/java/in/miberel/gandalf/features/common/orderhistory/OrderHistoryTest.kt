package `in`.miberel.gandalf.features.common.orderhistory

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.microsoft.clarity.orderhistory.OrderHistoryViewModelFactory
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
}
