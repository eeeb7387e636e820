package `in`.miberel.gandalf.features.hyperlocal

import androidx.appcompat.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The rider takes two accepted orders (stubs/backend-data.json: 9201 and 9202) from the order list
 * through pickup (arrival at the seller, pick) and drop: 9201 is delivered with proof of who took
 * it, 9202 is not delivered, with the reason the rider picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PickupDropTest {
    @Test
    fun twoOrdersArePickedUpAndDropped() {
        StandInRiderApp.signIn()
        val activity = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.em_g_bh) }
        val list = { screen() as OrderListFragment }
        await("the order list") { (screen() as? OrderListFragment)?.orderList?.isNotEmpty() == true }

        open(list(), "9201")
        await("the pickup") { (screen() as? PickupFragment)?.view?.findViewById<View>(R.id.fm_e0)?.isShown == true }
        slide(screen()!!.requireView().findViewById(R.id.fm_e0))
        await("the pick slider after the arrival") { screen()!!.requireView().findViewById<View>(R.id.fm_c0).isShown }
        slide(screen()!!.requireView().findViewById(R.id.fm_c0))
        await("the drop") { screen() is DropFragment && screen()!!.view != null }
        screen()!!.requireView().findViewById<View>(R.id.delivered_button).performClick()
        await("the proof of delivery") { recipients(screen())?.childCount == 2 }
        recipients(screen())!!.getChildAt(0).findViewById<View>(R.id.fm_b_3).performClick()
        await("the list after the delivery") { (screen() as? OrderListFragment)?.view != null }
        assertEquals("5", order(9201)["status"])
        assertEquals("0", order(9201)["recipient_type"])

        await("the list loaded") { list().orderList.isNotEmpty() }
        open(list(), "9202")
        await("the pick slider") { (screen() as? PickupFragment)?.view?.findViewById<View>(R.id.fm_c0)?.isShown == true }
        slide(screen()!!.requireView().findViewById(R.id.fm_c0))
        await("the drop") { screen() is DropFragment && screen()!!.view != null }
        screen()!!.requireView().findViewById<View>(R.id.not_delivered_button).performClick()
        await("the reasons") { ShadowDialog.getLatestDialog() is AlertDialog }
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Door locked", (reasons.adapter.getItem(1) as CharSequence).toString())
        reasons.performItemClick(reasons.getChildAt(1), 1, 1)
        await("the list after the report") { screen() is OrderListFragment }
        assertEquals("6", order(9202)["status"])
        assertEquals("62", order(9202)["remark_id"])
    }

    private fun open(list: OrderListFragment, id: String) {
        val rows = list.requireView().findViewById<RecyclerView>(R.id.fm_s)
        val position = list.hyperlocalAdapter.threaded_data.indexOfFirst { (it as? OrderDisplayData)?.orderId == id }
        rows.scrollToPosition(position)
        await("the row of $id") { rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The rider's thumb, dragged to the slider's end. */
    private fun slide(slider: SlideToActView) {
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to slider.width.toFloat()))
            slider.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
    }

    private fun recipients(screen: Fragment?): RecyclerView? = screen?.view?.findViewById(R.id.fm__h)

    /** The order as the backend holds it now. */
    private fun order(id: Int): Map<String, String> {
        val rows = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("rider-api.delivery.example/app/v7/rider/1001/order").getAsJsonArray("data")
        val order = rows.map { it.asJsonObject }.first { it.get("order_id").asInt == id }.getAsJsonObject("order")
        return order.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }
    }
}
