package `in`.miberel.gandalf.features.hyperlocal

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.RemoteMessage
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.features.hyperlocal.orderPopup.getOrderStore
import `in`.miberel.gandalf.hl.feature.chooseorder.ChooseOrderActivity
import `in`.miberel.gandalf.hl.feature.chooseorder.domain.ChooseOrderViewModel
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.orderPopup.OrderPopupActivity
import `in`.miberel.gandalf.services.fcm.MiberelFCMService
import `in`.miberel.gandalf.utils.widgets.swipe_view.SwipeButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowToast

/**
 * A new order reaches the rider as a push (stubs/backend-data.json: orders 9101 and 9102 wait for
 * the rider, or one the rider chose): the popup shows it, and the rider accepts or rejects it there
 * or in the order list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class NewOrderTest {
    @Before
    fun signIn() = StandInRiderApp.signIn()

    /** The push; the popup it shows, from its notification. */
    private fun push(orderId: String, ringerType: Int): OrderPopupActivity {
        send(orderId, ringerType)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val popup = shadowOf(shadowOf(manager).getNotification(119).fullScreenIntent).savedIntent
        return Robolectric.buildActivity(OrderPopupActivity::class.java, popup).setup().get()
    }

    /** The push as Firebase hands it to the app. */
    private fun send(orderId: String, ringerType: Int) {
        val message = RemoteMessage.Builder("rider@fcm.example").setData(mapOf(
            "identifier" to "SFX_DATA_FCM", "channel" to "NEW_HL_ORDER", "id" to orderId,
            "order_details" to """{"order_id": $orderId, "ringer_type": $ringerType}"""
        )).build()
        Robolectric.buildService(MiberelFCMService::class.java).create().get().onMessageReceived(message)
    }

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun orderList(intent: Intent? = null): OrderListFragment {
        val activity = Robolectric.buildActivity(HyperlocalActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.findFragmentById(R.id.em_g_bh) as OrderListFragment
        await("the order list") { list.view != null && list.orderList.isNotEmpty() }
        return list
    }

    private fun OrderListFragment.order(id: String) = orderList.filterIsInstance<OrderDisplayData>().firstOrNull { it.orderId == id }

    @Test
    fun aNewOrderPushShowsThePopupWithTheOrdersDetails() {
        val popup = push("9101", 1)
        // The seller's address is not in the push: it comes with the order's details.
        await("the order's details") { popup.findViewById<TextView>(R.id.v).text.toString() == "14, 1st Main, Koramangala" }
        assertEquals("Fresh Mart", popup.findViewById<TextView>(R.id.w).text.toString())
        assertEquals("Reject", popup.findViewById<TextView>(R.id.fm__t).text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun acceptingAndRejectingUpdateTheList() {
        // Order 9102 rings without leave to reject from the popup: the rider is sent to the list.
        val refused = push("9102", 0)
        refused.findViewById<View>(R.id.fm_d).performClick()
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "Please open the app to accept/reject the order." }
        assertEquals(HyperlocalActivity::class.java.name, nextStarted()!!.component!!.className)

        val popup = push("9101", 1)
        await("the order's details") { popup.findViewById<TextView>(R.id.v).text.toString() == "14, 1st Main, Koramangala" }
        // Accept shows its countdown on the bar the rider taps.
        val (bar, word) = listOf(R.id.fm_s_b_3, R.id.fm__e).map { popup.findViewById<View>(it) }
        assertTrue(word.shownWord()!!.startsWith("Accept within") && bar.box().contains(word.box()))
        bar.performClick()
        var opened: Intent? = null
        await("the order list after the accept") { opened = nextStarted(); opened != null }
        val list = orderList(opened)
        await("9101 accepted in the list") { list.order("9101")?.orderStatus == 3 }
        assertEquals(1, list.order("9102")!!.orderStatus)

        // 9102's row shows the time left to accept it as a bar, and no empty status strip: it fits the list.
        val row = list.row("9102")
        val timer = row.findViewById<ProgressBar>(R.id.fm__e)
        assertTrue(timer.isShown && !timer.isIndeterminate && timer.progress > 0)
        val rows = list.requireView().findViewById<View>(R.id.fm_s)
        assertTrue("the row ${row.height} px, the list ${rows.height} px", row.height < rows.height)

        // 9102 is rejected in the list: swiped, a reason picked.
        swipe(list.row("9102").findViewById<SwipeButtonView>(R.id.fm_d))
        val dialog = { list.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        await("the reasons") { dialog()?.view?.let { radios(it).isNotEmpty() } == true }
        radios(dialog()!!.requireView()).first { it.text == "Vehicle trouble" }.performClick()
        buttons(dialog()!!.requireView()).last().performClick()
        await("the reject at the backend") { rejectedAtBackend().contains(9102) }
        list.onRefresh()
        await("the list without 9102") { list.order("9102") == null && list.order("9101") != null }
        // The list on show stays with the view model once shown, so the next load knows it.
        val trips = ViewModelProvider(list.requireActivity())[TripTransactionViewModel::class.java]
        assertTrue(trips.getOrderListLiveData().value!!.isNotEmpty())
    }

    /**
     * Choose order (hosted: the app names no way to it) lists the two orders offered; choosing one
     * allots it, so it joins the rider's order sync: its push shows it, and its accept answers the
     * order's own entry, which the popup keeps as accepted.
     */
    @Test
    fun aChosenOrderIsAllottedAndItsAcceptAnswersIt() {
        val screen = Robolectric.buildActivity(ChooseOrderActivity::class.java).setup().get()
        val choose = ViewModelProvider(screen)[ChooseOrderViewModel::class.java]
        await("the orders offered") { choose.ordersDataFlow.value.b().map { it.id } == listOf(9301, 9302) }
        choose.onAcceptClicked(choose.ordersDataFlow.value.b().first())
        awaitWithClock("the allotment") { screen.isFinishing }
        assertEquals(1, backendOrder(9301).get("status").asInt)

        val popup = push("9301", 1)
        await("the order's details") { popup.findViewById<TextView>(R.id.v).text.toString() == "22, 3rd Cross, Koramangala" }
        popup.findViewById<View>(R.id.fm_s_b_3).performClick()
        await("the accepted order kept") { BaseActivity.getOrderStore().getOrderDisplayData("9301")?.orderStatus == 3 }
        // The push counted one popup pending; its accept counted it off.
        assertEquals(0, com.microsoft.clarity.ti.RiderPreferences.B().y())
    }

    /** With leave to draw over other apps the order comes as a card over the screen: its Accept shows its word on the bar the rider taps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the word has its height
    fun theCardOverOtherAppsIsAcceptedOnItsWord() {
        ShadowSettings.setCanDrawOverlays(true)
        send("9101", 1)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java))
        val card = { windows.views.firstOrNull { it.findViewById<View>(R.id.fm_b) != null } }
        await("the card's countdown") { card()?.findViewById<TextView>(R.id.fm__e)?.text?.startsWith("Accept within") == true }
        val (bar, word) = listOf(R.id.fm_b, R.id.fm__e).map { card()!!.findViewById<View>(it) }
        assertTrue(word.shownWord()!!.startsWith("Accept within") && word.height > 0 && bar.box().contains(word.box()))
        word.touchMiddle()
        await("9101 accepted") { BaseActivity.getOrderStore().getOrderDisplayData("9101")?.orderStatus == 3 }
    }

    /** A card over other apps whose order's details cannot be read (no connection) is taken away for the order list. */
    @Test
    fun aCardWithoutItsDetailsOpensTheOrderList() {
        ShadowSettings.setCanDrawOverlays(true)
        StandInRiderApp.backend!!.stop()
        send("9101", 1)
        await("the order list") { nextStarted()?.component?.className == HyperlocalActivity::class.java.name }
    }

    private fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** A popup left to run out (a new order expires 45 s after the backend answers) counts off as accept and reject do. */
    @Test
    fun aPopupThatRunsOutIsCountedOff() {
        val popup = push("9101", 1)
        await("the countdown") { popup.findViewById<TextView>(R.id.fm__e).text.matches(Regex("Accept within 4\\ds")) }
        ShadowLooper.idleMainLooper(45, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(popup.isFinishing)
        assertEquals(0, com.microsoft.clarity.ti.RiderPreferences.B().y())
    }

    private fun swipe(button: SwipeButtonView) {
        val track = (0 until button.childCount).map { button.getChildAt(it) }.filterIsInstance<SeekBar>().first()
        track.progress = 100
        track.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** The orders the backend stand-in has moved to the rider's rejected orders. */
    private fun rejectedAtBackend() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("rider-api.delivery.example/app/v7/rider/1001/order").getAsJsonArray("rejected")
        .map { it.asJsonObject.get("order_id").asInt }

    private fun radios(root: View) = descendants(root).filterIsInstance<RadioButton>()
    private fun buttons(root: View) = descendants(root).filter { it is Button && it !is RadioButton }
}
