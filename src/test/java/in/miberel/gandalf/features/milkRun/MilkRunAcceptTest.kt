package `in`.miberel.gandalf.features.milkRun

import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.MROrderDeliverFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail.DeliveredDetailFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag
import `in`.miberel.gandalf.features.milkRun.mrOrderPickup.MROrderPickupFragment
import com.microsoft.clarity.Tm.h as Hobbit
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.authentication.enums.Schema
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sessionconfig.DevUrls

/**
 * A rider's milk run through its screens, on the backend stand-in: the milk-run home lists the run
 * allotted to the rider, Accept opens its order list (three tabs), an order is collected at
 * pickup, then delivered with its recipient and signature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class MilkRunAcceptTest {
    @Before
    fun freshDatabase() = com.microsoft.clarity.yi.SqliteHelperProvider.a()

    private lateinit var activity: MRHomeActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T> screen(): T = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()

    /** The order row that shows [text]. */
    private fun row(text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.startsWith(text) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The list shows a stored order once it has read it back.
        await("the row $text") { find(activity.window.decorView) != null }
        return find(activity.window.decorView)!!.parent as View
    }

    /** Taps the order row that shows [text]. */
    private fun tapRow(text: String) {
        row(text).performClick()
        idle()
    }

    /** A finger moved across [view] from (x0, y) to (x1, y). */
    private fun swipe(view: View, x0: Float, x1: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x1, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x1, y, 0))
    }

    @Test
    fun aRiderAcceptsARunCollectsAnOrderAndDeliversIt() {
        signInRider()
        Prefs.B().Z1(1001)
        val db = BaseActivity.getDatabase()
        // The home screen stores the rider's runs, then starts the milk-run home.
        Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList.forEach { db.insertMilkRunData(it) }
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MRHomeActivity.start(home)
        activity = Robolectric.buildActivity(MRHomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        val offer = screen<MRFragment>()
        assertEquals(listOf("em_n_h9 6 Daily Dairy Koramangala 12:00 PM"),
            (0 until offer.listContainer.childCount).map { (offer.listContainer.getChildAt(it) as TextView).text.toString() })

        assertEquals("Accept", offer.progressButton.shownWord())
        offer.progressButton.performClick()
        await("the run's order list") { activity.supportFragmentManager.fragments.any { it is MROrderListFrag } }
        assertEquals(MRData.ACCEPTED_BY_RIDER, db.R1(601)!!.milkRunStatus)
        val tabs = screen<MROrderListFrag>().view!!.findViewById<TabLayout>(R.id.em_g__hs)
        assertEquals(listOf("Order in progress", "Order rejected", "Delivered"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        await("the run's orders") { db.getMrOrder(7001) != null }
        // The orders the server changed ask to be acknowledged, each button with its word: order
        // 7002's status is acknowledged, order 7001 is acknowledged and leaves the list.
        val orders = row("#7001").parent as RecyclerView
        for ((position, word) in listOf(1 to "Acknowledge", 0 to "Remove")) {
            orders.scrollToPosition(position)
            idle()
            val order = orders.findViewHolderForAdapterPosition(position) as com.microsoft.clarity.ql.MROrderAdapter.b
            val button = listOf(order.t, order.s).single { it.isShown }
            assertEquals(word, button.shownWord())
            assertTrue(button.height > 0)
        }
        // A touch on 7002's Acknowledge takes its acknowledge row away; the order stays listed.
        orders.scrollToPosition(1)
        idle()
        (orders.findViewHolderForAdapterPosition(1) as com.microsoft.clarity.ql.MROrderAdapter.b).t.touchMiddle()
        val acknowledged = orders.findViewHolderForAdapterPosition(1) as com.microsoft.clarity.ql.MROrderAdapter.b
        assertEquals("#7002", acknowledged.title.text.split(" ").first())
        assertEquals(null, acknowledged.t.shownWord())

        // Pickup: order 7001 is collected with a swipe.
        tapRow("#7001")
        val pickup = screen<MROrderPickupFragment>()
        swipe(pickup.swipeButton, 1f, pickup.swipeButton.width.toFloat(), 5f)
        await("the order collected") { db.getMrOrder(7001)!!.mrOrderDetails.status == MROrdersData.COLLECTED }

        // The pickup screen opens the order list again a second later.
        awaitWithClock("the order list again") { screen<Any>() is MROrderListFrag }

        // Delivery: from the drop screen, to the customer, signed for.
        await("the delivery recipients") { Prefs.B().a0() != null }
        tapRow("#7001")
        screen<MROrderDeliverFragment>().deliveredButton.performClick()
        idle()
        val delivered = screen<DeliveredDetailFragment>()
        val recipients = delivered.view!!.findViewById<RecyclerView>(R.id.em_g__m6)
        val customer = recipients.getChildAt(0)
        swipe(recipients, customer.x + 5, customer.x + 5, customer.y + 5)
        delivered.view!!.findViewById<View>(R.id.em_g__ei).performClick()
        idle()
        swipe(delivered.signatureView, 10f, 120f, 40f)
        delivered.view!!.findViewById<View>(R.id.em_g_hr).performClick()
        await("the order delivered") { db.getMrOrder(7001)!!.mrOrderDetails.status == MROrdersData.DELIVERED }
        await("the delivered screen closed") { activity.supportFragmentManager.fragments.none { it is DeliveredDetailFragment } }

        // The order list's next sync with the backend keeps it delivered.
        var synced = false
        MRUtils.fetchMilkRunOrders(arrayListOf(601), 1, 10, 0, db, object : com.microsoft.clarity.co.SyncCallback {
            override fun onSuccess() { synced = true }
            override fun a() = error("the orders were not fetched")
        }, null)
        await("the orders synced") { synced }
        assertEquals(MROrdersData.DELIVERED, db.getMrOrder(7001)!!.mrOrderDetails.status)
    }

    /** A pickup screen opened for an order the phone no longer holds opens the order list instead. */
    @Test
    fun aPickupForAnOrderNotStoredOpensTheOrderList() {
        signInRider()
        Prefs.B().Z1(1001)
        val db = BaseActivity.getDatabase()
        Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList.forEach { db.insertMilkRunData(it) }
        activity = Robolectric.buildActivity(MRHomeActivity::class.java).setup().get()
        `in`.miberel.gandalf.base.BaseFragment.addFragment(activity, MROrderPickupFragment.newInstance(7999, 0))
        idle()
        assertEquals(601, screen<MROrderListFrag>().arguments!!.getInt("current_milk_run_id"))
    }

    /** Once its screen is destroyed, a run's order list is no longer held by its tabs. */
    @Test
    fun aDestroyedOrderListIsLetGo() {
        signInRider()
        Prefs.B().Z1(1001)
        Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList.forEach { BaseActivity.getDatabase().insertMilkRunData(it) }
        val list = openAndDestroyOrderList()
        await("the destroyed order list let go") { System.gc(); list.get() == null }
    }

    private fun openAndDestroyOrderList(): java.lang.ref.WeakReference<MROrderListFrag> {
        val controller = Robolectric.buildActivity(MRHomeActivity::class.java).setup()
        `in`.miberel.gandalf.base.BaseFragment.addFragment(controller.get(), MROrderListFrag.newInstance(601))
        idle()
        val list = controller.get().supportFragmentManager.fragments.filterIsInstance<MROrderListFrag>().last()
        assertTrue(list.childFragmentManager.fragments.isNotEmpty())
        controller.pause().stop().destroy()
        idle()
        return java.lang.ref.WeakReference(list)
    }

    /** An accept answer that refuses one run and accepts the next opens the run it accepted. */
    @Test
    fun theAcceptOpensTheRunTheAnswerAccepted() {
        Prefs.B().Z1(1001)
        val db = BaseActivity.getDatabase()
        db.insertMilkRunData(MRData().apply { milkRunId = 601 })
        db.insertMilkRunData(MRData().apply { milkRunId = 602 })
        val backend = MockWebServer()
        backend.enqueue(MockResponse().setBody(
            """{"data":[{"trip_id":602,"message":"Invalid Rider Id"},{"trip_id":601,"message":"Trip accepted successfully"}]}"""))
        backend.start()
        try {
            DevUrls.put(DevEnvironments.HOBBIT_URL, "127.0.0.1:" + backend.port)
            DevUrls.put(Schema.HOBBIT_SCHEME, "http")
            var opened: Pair<Boolean, Int>? = null
            val presenter = MRPresenter()
            presenter.setView(object : com.microsoft.clarity.pl.MRView {
                override fun P0(isSuccess: Boolean, maxOrderId: Int) { opened = isSuccess to maxOrderId }
                override fun T(status: Boolean) {}
                override fun a(message: String?) {}
                override fun e1(milkRunIds: ArrayList<*>?, addedOrdersCount: Int, removedOrdersCount: Int, remainingOrders: Int) {}
                override fun o1(milkRunValues: ArrayList<*>?) {}
            })
            presenter.acceptTrip(arrayListOf(601, 602), db, null, Location("test"))
            await("the accept") { opened != null }
            assertEquals(true to 601, opened)
            assertEquals(MRData.ACCEPTED_BY_RIDER, db.R1(601)!!.milkRunStatus)
        } finally {
            backend.shutdown()
        }
    }
}
