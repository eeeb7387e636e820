package `in`.miberel.gandalf.features.milkRun

import `in`.miberel.gandalf.signInRider
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.database.SqliteHelper
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.deliveredDetail.DeliveredDetailFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.notDelivered.NotDeliveredFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag
import com.microsoft.clarity.Tm.h as Hobbit
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * Delivering a collected milk-run order from its delivered-detail screen's presenter: the backend
 * stand-in is told, the stored order becomes delivered and the screen is told to leave. The milk-run
 * home fetches the recipients and not-delivered remarks those screens offer; an order confirmed not
 * delivered with a remark is recorded so on the phone and at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class MilkRunDeliverTest {
    @Before
    fun freshDatabase() = com.microsoft.clarity.yi.SqliteHelperProvider.a()

    @Test
    fun deliveringACollectedOrderMarksItDeliveredAndTellsTheBackend() {
        signInRider()
        val db = BaseActivity.getDatabase()
        val collected = collectedOrder()
        assertEquals(MROrdersData.COLLECTED, collected.mrOrderDetails.status)
        // The drop screen offers the other collected orders at the same address with it.
        assertEquals(listOf(7002), db.getMROrdersAtAddress(601, collected.customer.getAddress().getAddressId(), 2).map { it.orderId })

        var left = false
        val screen = object : com.microsoft.clarity.xl.DeliveredDetailView {
            override fun I0(message: String?) = Unit
            override fun f1(mapTag: Int?, address: String?, recipientName: String?, recipientPhone: String?) = Unit
            override fun A(bitmap: Bitmap?, ref: String?, name: String?, phone: String?) = Unit
            override fun D(objects: SignedPhotoUrlData.Post_objects?, imageTimeStamp: String?, ids: ArrayList<*>?) = Unit
            override fun a(msg: String?) = Unit
            override fun d1() = Unit
            override fun x0() { left = true }
        }
        val presenter = com.microsoft.clarity.xl.DeliveredDetailPresenterImpl().apply { attachView(screen) }
        presenter.O(null, 1, "S. Rao", "9000000100", arrayListOf(collected), null)
        await("the delivery call") { left }

        assertEquals(MROrdersData.DELIVERED, db.getMrOrder(7002)!!.mrOrderDetails.status)
        val sent = OkHttpClient().newCall(
            Request.Builder().url("http://${StandInRiderApp.backendAddress}/app/v4/1001/trips/deliver/")
                .header("Authorization", "Token " + com.microsoft.clarity.Ug.AuthSession.c()).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        assertEquals(7002, sent.getJSONArray("order_ids").getInt(0))
        assertEquals("S. Rao", sent.getString("delivered_by"))
    }

    @Test
    fun theMilkRunHomeFetchesTheRecipientsTheDeliveredScreenOffers() {
        signInRider()
        val collected = collectedOrder()
        val activity = Robolectric.buildActivity(MRHomeActivity::class.java).setup().get()
        await("the recipients") { Prefs.B().a0() != null }

        val screen = DeliveredDetailFragment.newInstance(arrayListOf(collected))
        BaseFragment.addFragment(activity, screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Customer", "Family member", "Security guard"),
            screen.orderItems.map { (it as DeliveryRecipientsData.RecipientsData).value })
    }

    @Test
    fun anOrderIsNotDeliveredWithARemarkTheMilkRunHomeFetched() {
        signInRider()
        val collected = collectedOrder()
        val activity = Robolectric.buildActivity(MRHomeActivity::class.java).setup().get()
        await("the not-delivered remarks") { com.microsoft.clarity.yi.SqliteHelperProvider.b().getMRStatusRemarks().isNotEmpty() }

        val screen = NotDeliveredFragment.newInstance(arrayListOf(collected))
        BaseFragment.addFragment(activity, screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, screen.adapter.itemCount)
        // The second reason (not collected) offers the remark the stand-in holds for it.
        screen.b1(1)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.content).touchables
        val remarks = dialog.filterIsInstance<RadioButton>()
        assertEquals(listOf("Customer refused the order"), remarks.map { it.text.toString() })

        // Confirmed with that remark: the order is not delivered, on the phone and at the backend
        // (the order list's next sync keeps it so), and the run's order list opens.
        remarks.single().performClick()
        dialog.single { it is Button && it !is RadioButton }.performClick()
        await("the order not delivered") { db().getMrOrder(7002)!!.mrOrderDetails.status == MROrdersData.NC }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BaseActivity.getCurrentFragment(activity) is MROrderListFrag)
        assertEquals(MROrdersData.NC, sync().getMrOrder(7002)!!.mrOrderDetails.status)
    }

    private fun db() = BaseActivity.getDatabase()

    /** The phone's orders of milk run 601 after a sync with the stand-in. */
    private fun sync(): SqliteHelper {
        var synced = false
        MRUtils.fetchMilkRunOrders(arrayListOf(601), 1, 10, 0, db(), object : com.microsoft.clarity.co.SyncCallback {
            override fun onSuccess() { synced = true }
            override fun a() { synced = true }
        }, null)
        await("the orders") { synced }
        return db()
    }

    /** Order 7002 of milk run 601, collected, as the stand-in serves it, stored on the phone. */
    private fun collectedOrder(): MROrdersData.MROrder {
        Prefs.B().Z1(1001)
        Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList.forEach { db().insertMilkRunData(it) }
        return sync().getMrOrder(7002)!!
    }
}
