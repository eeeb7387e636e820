package `in`.miberel.gandalf.ecom.forward

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.forward.features.undelivery.EcomUndeliveredFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * A customer delivery not delivered: the order screen's "not delivered" opens the undelivery screen,
 * which lists the customer-delivery reasons the backend gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class EcomUndeliveredTest {

    @Test
    fun notDeliveredListsTheBackendsReasons() {
        signInRider()
        val order = Gson().fromJson("""{"id": 7401, "awb_number": "AWB410001", "order_status": "OFD", "request_type": 1}""",
            EcomFwdOrderData::class.java)
        onDbThread { db ->
            db.clearAllTables()
            db.getPlaceAddressDao().W(arrayOf(order))
        }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()

        val detail = ForwardOrderFragment.newInstance(7401, false)
        EcomBaseFragment.showFragment(activity, detail)
        await("the order loaded") { detail.view?.findViewById<TextView>(R.id.tv_awb_number)?.text?.contains("AWB410001") == true }
        detail.requireView().findViewById<View>(R.id.btn_not_delivered).performClick()

        fun reasons() = activity.supportFragmentManager.fragments.filterIsInstance<EcomUndeliveredFragment>()
            .firstOrNull()?.view?.findViewById<ListView>(R.id.undelivered_remarks)?.adapter
        await("the reasons") { (reasons()?.count ?: 0) > 0 }
        assertEquals(listOf("Customer not reachable", "Customer asked to reschedule", "Not attempted"),
            (0 until reasons()!!.count).map { reasons()!!.getItem(it) })
    }
}
