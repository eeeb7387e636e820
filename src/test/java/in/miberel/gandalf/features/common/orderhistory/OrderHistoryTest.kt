package `in`.miberel.gandalf.features.common.orderhistory

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.orderhistory.OrderHistoryAdapter
import com.microsoft.clarity.orderhistory.OrderHistoryViewModelFactory
import com.microsoft.clarity.utils.DateFormatter
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.touchMiddle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The order history asks for one day at a time; the backend answers that day's orders (stubs/backend-data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class OrderHistoryTest {
    @Test
    fun eachDayShowsItsOwnOrders() {
        val activity = openOrderHistory()
        val history = ViewModelProvider(activity, OrderHistoryViewModelFactory())[OrderHistoryViewModel::class.java]
        // Today: two delivered orders and a cancelled one.
        await("today's orders") { !history.orderHistoryUI.isLoading && history.orderHistoryUI.items.size == 3 }
        // Yesterday: one delivered order.
        history.selectDateIndex(2)
        await("yesterday's orders") { !history.orderHistoryUI.isLoading && history.orderHistoryUI.items.size == 1 }
    }

    /**
     * On a phone's screen, the day chips share one row and an order row fits the list; a date picked on the
     * custom chip shows on its chip, with that day's orders; the order filters share their row, and a touched
     * filter's words show.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDaysShareOneRowAndAPickedDateShowsOnItsChipWithItsOrders() {
        val activity = openOrderHistory()
        val orders = { activity.findViewById<RecyclerView>(R.id.order_recycler) }
        await("today's 3 order rows") { orders()?.adapter is OrderHistoryAdapter && orders().childCount == 3 }
        val row = orders().getChildAt(0)
        assertTrue("the row ${row.height} px, the list ${orders().height} px", row.height <= orders().height)
        val tops = listOf(R.id.first_date, R.id.second_date, R.id.third_date, R.id.fourth_date)
            .map { IntArray(2).also(activity.findViewById<View>(it)::getLocationInWindow)[1] }
        assertEquals("the date chips' tops", 1, tops.distinct().size)

        // The rider brings the custom-date chip into the row's view, touches it and picks yesterday (one order).
        val custom = activity.findViewById<View>(R.id.custom_date).apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        custom.findViewById<View>(R.id.card).touchMiddle()
        await("the date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).touchMiddle()
        await("yesterday's order row") { orders().adapter is OrderHistoryAdapter && orders().childCount == 1 }
        val chosen = activity.findViewById<View>(R.id.selected_custom_date)
        assertEquals(DateFormatter.formatter().format(yesterday.time), chosen.findViewById<View>(R.id.title).shownWord())
        val filters = activity.findViewById<RecyclerView>(R.id.date_recycler)
        assertEquals("1", filters.getChildAt(0).findViewById<View>(R.id.fm_subtitle).shownWord())

        // The filters share their row too: Delivered shows beside All, and once touched its words show within the screen.
        assertTrue("the filters shown in the row: ${filters.childCount}", filters.childCount >= 2)
        filters.getChildAt(1).touchMiddle()
        val words = listOf(R.id.fm_title, R.id.fm_subtitle).map { filters.getChildAt(1).findViewById<View>(it) }
        assertEquals(listOf("Delivered", "1"), words.map { it.shownWord() })
        for (word in words) assertTrue("a word cut off", Rect().let { word.getGlobalVisibleRect(it) && it.width() == word.width })
    }

    /** The signed-in rider's order history, opened in the launcher's screen. */
    private fun openOrderHistory(): MainActivity {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController.navigate(R.id.orderHistoryFragment)
        return activity
    }
}
