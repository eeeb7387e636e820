package `in`.miberel.gandalf.ecom.forward

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpViewModel
import com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory
import com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData
import androidx.lifecycle.ViewModelProvider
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
 * which lists the customer-delivery reasons the backend gives; the OTP screen's submission of the
 * chosen reason records the order not delivered at the backend, under that reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class EcomUndeliveredTest {

    @Test
    fun notDeliveredListsTheBackendsReasons() {
        signInRider()
        // The stand-in's customer delivery 8102 of runsheet 5501.
        val order = Gson().fromJson("""{"id": 8102, "awb_number": "AWB810002", "order_status": "OFD", "request_type": 1}""",
            EcomFwdOrderData::class.java)
        onDbThread { db ->
            db.clearAllTables()
            db.getPlaceAddressDao().W(arrayOf(order))
        }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()

        val detail = ForwardOrderFragment.newInstance(8102, false)
        EcomBaseFragment.showFragment(activity, detail)
        await("the order loaded") { detail.view?.findViewById<TextView>(R.id.tv_awb_number)?.text?.contains("AWB810002") == true }
        detail.requireView().findViewById<View>(R.id.btn_not_delivered).performClick()

        fun reasons() = activity.supportFragmentManager.fragments.filterIsInstance<EcomUndeliveredFragment>()
            .firstOrNull()?.view?.findViewById<ListView>(R.id.undelivered_remarks)?.adapter
        await("the reasons") { (reasons()?.count ?: 0) > 0 }
        assertEquals(listOf("Customer not reachable", "Customer asked to reschedule", "Not attempted"),
            (0 until reasons()!!.count).map { reasons()!!.getItem(it) })

        // The first reason (remark 13) sent as FwdOtpFragment sends a not-delivered order.
        val otp = RoomDbViewModelFactory(ViewModelProvider.NewInstanceFactory()).create(FwdOtpViewModel::class.java)
        otp.submitOrderNotDelivered("Customer not reachable", OrderNotDeliveredRequestData(
            12.9352, 77.6245, 10, "2026-12-17T10:00:00", null, arrayListOf(8102L), "13", null, "9", ""))
        await("the order not delivered in Room") { onDbThread { it.getPlaceAddressDao().getFwdOrderById(8102) }?.orderStatus == "Customer not reachable" }
        val resources = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        assertEquals("Customer not reachable", resources.getAsJsonObject("api.delivery-backend.example/app/v1/1001/orders/customer_delivery")
            .getAsJsonArray("data").single { it.asJsonObject.get("id").asLong == 8102L }.asJsonObject.get("order_status").asString)
        assertEquals("Customer not reachable", resources.getAsJsonObject("api.delivery-backend.example/app/v1/delivery_request/8102/info")
            .getAsJsonObject("data").get("order_status").asString)
    }
}
