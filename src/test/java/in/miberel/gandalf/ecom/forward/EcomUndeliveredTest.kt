package `in`.miberel.gandalf.ecom.forward

import android.Manifest
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import com.miberel.gandalf.ecom.forward.features.undelivery.EcomUndeliveredViewModel
import com.miberel.gandalf.ecom.forward.features.undelivery.dialog.SellerUnDeliveryViewModel
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import `in`.miberel.gandalf.database.RoomDb
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.forward.features.photo.PacketPhotoFragment
import com.miberel.gandalf.ecom.forward.features.photo.PacketPhotoViewModel
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.robolectric.RuntimeEnvironment
import `in`.miberel.gandalf.awaitWithClock
import androidx.lifecycle.ViewModelProvider
import com.miberel.gandalf.ecom.forward.features.undelivery.EcomUndeliveredFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.torchOn
import `in`.miberel.gandalf.touchMiddle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * A customer delivery not delivered: the order screen's "not delivered" opens the undelivery screen,
 * which lists the customer-delivery reasons the backend gives; a reason and its sub-reason lead to the
 * undelivery photos and, with two taken, to the OTP step, which records the order not delivered at the
 * backend under that reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class EcomUndeliveredTest {

    @Test
    fun notDeliveredListsTheBackendsReasons() {
        val activity = openNotDelivered()

        fun reasons() = activity.supportFragmentManager.fragments.filterIsInstance<EcomUndeliveredFragment>()
            .firstOrNull()?.view?.findViewById<ListView>(R.id.undelivered_remarks)?.adapter
        await("the reasons") { (reasons()?.count ?: 0) > 0 }
        assertEquals(listOf("Customer not reachable", "Customer asked to reschedule", "Not attempted"),
            (0 until reasons()!!.count).map { reasons()!!.getItem(it) })

        // "Not attempted" (remark 29), then its first sub-remark, "Cash not available" (3): the choice is
        // complete, and the undelivery photos come next.
        fun tap(list: ListView, position: Int) = list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position))
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<EcomUndeliveredFragment>()
            .first().requireView().findViewById<ListView>(R.id.undelivered_remarks)
        await("the reasons shown") { list().childCount == 3 }
        tap(list(), 2)
        awaitWithClock("the sub-reasons") { reasons()?.getItem(0) == "Cash not available" && list().childCount == 2 }
        tap(list(), 0)
        fun photos() = activity.supportFragmentManager.fragments.filterIsInstance<PacketPhotoFragment>().firstOrNull()?.takeIf { it.isResumed }
        awaitWithClock("the undelivery photos") { photos() != null }

        // The camera's two captured frames (PacketPhotoFragment.captureBitmap), then submit: the first
        // tap shows the photos, the second goes on to the OTP step.
        val photo = photos()!!
        val submit = photo.requireView().findViewById<View>(R.id.submit)
        for (i in 1..2) {
            ViewModelProvider(photo)[PacketPhotoViewModel::class.java].savePhoto(
                File(RuntimeEnvironment.getApplication().cacheDir, "undelivery-$i.jpg"),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "AWB810002")
            awaitWithClock("photo $i taken") { photo.requireView().findViewById<RecyclerView>(R.id.photo_list).adapter?.itemCount == i }
        }
        await("submit offered") { submit.isShown }
        submit.performClick()
        submit.performClick()

        // The OTP step (FwdOtpFragment) asks the backend; without an OTP to take, it sends the order
        // not delivered under the chosen reason.
        awaitWithClock("back on the home screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        await("the order not delivered in Room") { onDbThread { it.getPlaceAddressDao().getFwdOrderById(8102) }?.orderStatus == "Undelivery" }
        val resources = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        // Listed under the status the app gives remark 29 (EcomFwdOrderData.STATUS_ON_HOLD_ID), a rejected tab's.
        assertEquals("On Hold", resources.getAsJsonObject("api.delivery-backend.example/app/v1/1001/orders/customer_delivery")
            .getAsJsonArray("data").single { it.asJsonObject.get("id").asLong == 8102L }.asJsonObject.get("order_status").asString)
        assertEquals("On Hold", resources.getAsJsonObject("api.delivery-backend.example/app/v1/delivery_request/8102/info")
            .getAsJsonObject("data").get("order_status").asString)
    }

    @Test
    fun customerNotReachableIsRecordedUndeliveredWithItsReason() {
        val activity = openNotDelivered()
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<EcomUndeliveredFragment>().firstOrNull()
        await("the reasons shown") { screen()?.view?.findViewById<ListView>(R.id.undelivered_remarks)?.childCount == 3 }

        // "Customer not reachable" (remark 13) needs the customer called first: the undelivery call sheet
        // takes over, and with no seller-undelivered call config on the order it sends the order not delivered.
        screen()!!.requireView().findViewById<ListView>(R.id.undelivered_remarks).getChildAt(0).touchMiddle()
        awaitWithClock("the call sheet") {
            screen()?.childFragmentManager?.findFragmentByTag("SellerUnDeliveryBSDialog")?.view != null
        }
        val resources = { StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources") }
        awaitWithClock("the order not delivered at the backend") {
            resources().getAsJsonObject("api.delivery-backend.example/app/v1/delivery_request/8102/info")
                .getAsJsonObject("data").get("order_status").asString == "Customer Not Contactable"
        }
    }

    @Test
    fun aReasonListedAfterOneLeftOutIsTheOneChosen() {
        // Stored reasons whose first, an OBD QC one (sub-remark 101), is left out for an order without the OBD
        // tag: the list shows the other three, and its third, "Not attempted", leads to its own sub-reasons.
        val remarks = Gson().fromJson(
            """{"seller_delivery_remarks": [], "seller_pickup_remarks": [], "customer_pickup_remarks": [],
               "lma_delivery_remarks": [], "customer_delivery_remarks": [
                {"remark_id": 12, "remark_type": "qc", "remark": "QC passed", "subremark_id": 101, "subremark_data": []},
                {"remark_id": 13, "remark_type": "nc", "remark": "Customer not reachable", "subremark_id": 9, "subremark_data": []},
                {"remark_id": 11, "remark_type": "cid", "remark": "Customer asked to reschedule", "subremark_id": 10, "subremark_data": []},
                {"remark_id": 29, "remark_type": "not_attempted", "remark": "Not attempted", "subremark_id": 0,
                 "subremark_data": [{"subremark": "Cash not available", "subremark_id": 3}]}]}""",
            RemarksListData::class.java)
        onDbThread { db ->
            db.clearAllTables()
            db.getVerticalDetailsDao().insert(EcomRemarkCollection(remarks, System.currentTimeMillis()))
        }

        val viewModel = EcomUndeliveredViewModel(RoomDb.getInstance())
        viewModel.getRemarkData(1, false)
        await("the reasons") { viewModel.remarkListLiveData.value != null }
        assertEquals(listOf("Customer not reachable", "Customer asked to reschedule", "Not attempted"),
            viewModel.remarkListLiveData.value)
        viewModel.getSelectedRemarkStepOne(2, 1, false, false, false, null)
        awaitWithClock("its sub-reasons") { viewModel.remarkListLiveData.value == listOf("Cash not available") }
        assertEquals("Not attempted", viewModel.statusLiveData.value)
    }

    @Test
    fun theCallSheetsRequestsStayLoadingUntilAnswered() {
        val viewModel = SellerUnDeliveryViewModel(RoomDb.getInstance())
        val request = NCRequestData(awbNumber = "AWB810002", orderType = "delivery_request")
        // The call details are asked for ten seconds on; loading shows through the wait.
        viewModel.getCallDetails(request)
        assertEquals(true, viewModel.loading.value)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        await("the call details answered") { viewModel.loading.value == false }
        viewModel.getCallMaskedNumbers(request)
        assertEquals(true, viewModel.loading.value)
        await("the masked numbers answered") { viewModel.loading.value == false }
    }

    @Test
    fun theUndeliveryPhotosFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        fun photos() = home.get().supportFragmentManager.fragments.filterIsInstance<PacketPhotoFragment>().firstOrNull()?.takeIf { it.isResumed }
        EcomBaseFragment.showFragment(home.get(), PacketPhotoFragment.newInstance("AWB810002", false))
        await("the undelivery photos") { photos() != null }
        photos()!!.requireView().findViewById<View>(R.id.flash).touchMiddle()
        assertTrue(torchOn(photos()!!, "cameraManager"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the undelivery photos again") { photos() != null }
        assertTrue(torchOn(photos()!!, "cameraManager"))
    }

    private fun openNotDelivered(): EcomHomeActivity {
        signInRider()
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

        return activity
    }
}
