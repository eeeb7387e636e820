package `in`.miberel.gandalf.features.hyperlocal

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ncorti.slidetoact.SlideToActView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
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

        list().row("9201").performClick()
        await("the pickup") { (screen() as? PickupFragment)?.view?.findViewById<View>(R.id.fm_e0)?.isShown == true }
        slide(screen()!!.requireView().findViewById(R.id.fm_e0))
        await("the pick slider after the arrival") { screen()!!.requireView().findViewById<View>(R.id.fm_c0).isShown }
        slide(screen()!!.requireView().findViewById(R.id.fm_c0))
        await("the drop") { screen() is DropFragment && screen()!!.view != null }
        screen()!!.requireView().findViewById<View>(R.id.delivered_button).performClick()
        await("the proof of delivery") { recipients(screen())?.childCount == 2 }
        recipients(screen())!!.getChildAt(0).findViewById<View>(R.id.fm_b_3).performClick()
        await("the list after the delivery") { (screen() as? OrderListFragment)?.view != null }
        assertEquals("5", backendOrder(9201).get("status").asString)
        assertEquals("0", backendOrder(9201).get("recipient_type").asString)

        await("the list loaded") { list().orderList.isNotEmpty() }
        list().row("9202").performClick()
        await("the pick slider") { (screen() as? PickupFragment)?.view?.findViewById<View>(R.id.fm_c0)?.isShown == true }
        slide(screen()!!.requireView().findViewById(R.id.fm_c0))
        await("the drop") { screen() is DropFragment && screen()!!.view != null }
        screen()!!.requireView().findViewById<View>(R.id.not_delivered_button).performClick()
        await("the reasons") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView?.adapter?.let { it.count > 1 } == true
        }
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Door locked", (reasons.adapter.getItem(1) as CharSequence).toString())
        reasons.performItemClick(reasons.getChildAt(1), 1, 1)
        await("the list after the report") { screen() is OrderListFragment }
        assertEquals("6", backendOrder(9202).get("status").asString)
        assertEquals("62", backendOrder(9202).get("remark_id").asString)
    }

    /** The rider's thumb, dragged to the slider's end. */
    private fun slide(slider: SlideToActView) {
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to slider.width.toFloat()))
            slider.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
    }

    private fun recipients(screen: Fragment?): RecyclerView? = screen?.view?.findViewById(R.id.fm__h)
}
