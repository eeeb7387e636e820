package `in`.miberel.gandalf.ecom.home

import `in`.miberel.gandalf.signInRider
import android.location.Location
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.handover.HandoverViewModel
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.tabs.completed.EcomCompletedOrdersFragment
import com.miberel.gandalf.ecom.home.features.tabs.inprogress.EcomInProgressOrdersFragment
import com.miberel.gandalf.ecom.home.features.tabs.rejected.EcomRejectedOrdersFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * The e-commerce home: opened with two forward orders to deliver stored in Room, its in-progress tab
 * lists both, and a tapped order opens its screen; it fetches the delivery recipients that the
 * handover screen offers, where an order handed over is delivered at the backend and, once the
 * completed tab is opened, listed there; the rejected tab, opened again, lists the orders stored since;
 * a rider whose profile the broadcast setting does not list is offered no "New Orders" button;
 * recreated, its search still filters the in-progress tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class EcomHomeOrdersTest {

    @Test
    fun storedForwardOrdersShowInTheInProgressTabAndOpenFromIt() {
        signInRider()
        storeTwoAssignedOrders()

        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()

        fun inProgressTab() = activity.supportFragmentManager.fragments
            .filterIsInstance<EcomInProgressOrdersFragment>().firstOrNull()
        await("the in-progress tab with the stored orders") {
            inProgressTab()?.let { it.isAdded && it.view != null && it.adapter.itemCount == 2 } == true
        }
        assertEquals(2, inProgressTab()!!.adapter.itemCount)

        val list = inProgressTab()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitWithClock("the rows laid out") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fun orderScreen() = activity.supportFragmentManager.fragments.filterIsInstance<ForwardOrderFragment>().firstOrNull()
        await("the order screen") { orderScreen() != null }
        assertEquals(7201L, orderScreen()!!.requireArguments().getLong("ECOM_ORDER_ID"))
    }

    @Test
    fun theHandoverOffersTheFetchedRecipientsAndDeliversToOne() {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        await("the recipients") { com.microsoft.clarity.ti.RiderPreferences.B().p() != null }
        await("the runsheet's orders stored") { onDbThread { it.placeAddressDao.byAwb("AWB810001") } != null }

        val handover = HandoverViewModel(RoomDb.getInstance())
        handover.getOrderFromDb("AWB810001")
        await("the handover's order") { handover.orderData.value != null }
        assertEquals(listOf("Customer", "Neighbour", "Reception desk"), handover.recipients.value!!.map { it.value })

        // Handed to the customer (multiple_delivery_request/deliver), then read back as the order screen reads it.
        handover.submitDeliveredOrder(handover.orderData.value!!, "4821", "Customer", Location("gps"))
        await("the delivery recorded") { handover.state.value == ForwardOrderViewModel.UiState.Completed }
        // The completed tab (page 2), opened after the refresh, loads the delivered order.
        activity.binding.n.w.setCurrentItem(2, false)
        await("the completed tab with the delivered order") {
            activity.supportFragmentManager.fragments.filterIsInstance<EcomCompletedOrdersFragment>().single().adapter.itemCount == 1
        }
        handover.loadOrderFromServer(8101)
        await("the order read back") { handover.forwardOrder.value?.orderStatus == "Delivered" }
    }

    @Test
    fun theBroadcastButtonStaysHiddenForARiderNotInTheBroadcastSetting() {
        signInRider()
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        // The remote config lists no profile type in ECOM_ENABLE_BROADCAST, so "New Orders" is not offered.
        assertFalse(activity.binding.d.isShown)
    }

    @Test
    fun theRejectedTabOpenedAgainListsTheOrdersStoredSince() {
        signInRider()
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        await("the refresh") { activity.viewModel.fetchComplete.value == true }
        fun store(id: Int) = onDbThread { it.placeAddressDao.W(arrayOf(Gson().fromJson(
            """{"id":$id,"awb_number":"AWB$id","order_status":"Not Attempted"}""", EcomFwdOrderData::class.java))) }
        fun rejectedTab() = activity.supportFragmentManager.fragments.filterIsInstance<EcomRejectedOrdersFragment>().firstOrNull()
        store(8104)
        activity.binding.n.w.setCurrentItem(1, false)
        await("the rejected tab with its order") { rejectedTab()?.view != null && rejectedTab()!!.adapter.itemCount == 1 }
        // One more not attempted, as a refresh stores it; page 1 chosen again (ResetOrdersEvent) loads the tab.
        store(8105)
        activity.binding.n.w.setCurrentItem(0, false)
        activity.binding.n.w.setCurrentItem(1, false)
        await("the rejected tab with both") { rejectedTab()!!.adapter.itemCount == 2 }
    }

    @Test
    fun theRejectedTabReloadedWithNoRejectedOrderListsNone() {
        signInRider()
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        await("the refresh") { activity.viewModel.fetchComplete.value == true }
        fun store(status: String) = onDbThread { it.placeAddressDao.W(arrayOf(Gson().fromJson(
            """{"id":8106,"awb_number":"AWB8106","order_status":"$status"}""", EcomFwdOrderData::class.java))) }
        fun rejectedTab() = activity.supportFragmentManager.fragments.filterIsInstance<EcomRejectedOrdersFragment>().firstOrNull()
        store("Not Attempted")
        activity.binding.n.w.setCurrentItem(1, false)
        await("the rejected tab with its order") { rejectedTab()?.view != null && rejectedTab()!!.adapter.itemCount == 1 }
        // The order delivered since; page 1 chosen again (ResetOrdersEvent) loads the tab.
        store("Delivered")
        activity.binding.n.w.setCurrentItem(0, false)
        activity.binding.n.w.setCurrentItem(1, false)
        await("the rejected tab emptied") { rejectedTab()!!.adapter.itemCount == 0 }
    }

    @Test
    fun theSearchFiltersTheInProgressTabOfARecreatedHome() {
        signInRider()
        storeTwoAssignedOrders()
        val controller = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        fun inProgressTab() = controller.get().supportFragmentManager.fragments
            .filterIsInstance<EcomInProgressOrdersFragment>().firstOrNull()
        await("the in-progress tab") { inProgressTab()?.let { it.view != null && it.adapter.itemCount == 2 } == true }
        // Recreated, as on a rotation: the pager puts back its own tab fragments.
        controller.recreate()
        await("the in-progress tab again") { inProgressTab()?.let { it.view != null && it.adapter.itemCount == 2 } == true }
        controller.get().findViewById<EditText>(R.id.fm__e).setText("AWB300002")
        await("only the order searched for") { inProgressTab()!!.adapter.itemCount == 1 }
    }

    /** Stores only the two assigned forward orders 7201 and 7202 (AWB300001, AWB300002), in that order. */
    private fun storeTwoAssignedOrders() {
        val gson = Gson()
        val orders = listOf("AWB300001", "AWB300002").mapIndexed { i, awb ->
            gson.fromJson("""{"id":${7201 + i},"awb_number":"$awb","order_status":"Assigned","index":$i}""", EcomFwdOrderData::class.java)
        }
        // Only these orders: the database outlives a test in this JVM, and other tests store orders too.
        onDbThread { db ->
            db.clearAllTables()
            orders.forEach { db.placeAddressDao.W(arrayOf(it)) }
        }
    }
}
