/*
 * Robolectric tests of EcomExchangeFailedViewModel's two submissions. Each test creates the view
 * model through RoomDbViewModelFactory instead of from a screen, after writing a row straight into
 * Room from Gson-parsed JSON. The first test sends a not-picked request and checks both the view
 * model's result and the stored pickup's status. The second submits an exchange whose SKUs include
 * a failed QC and checks the stored forward order's status.
 */
package `in`.miberel.gandalf.ecom.reverse

import `in`.miberel.gandalf.signInRider
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.QcDetail
import com.miberel.gandalf.ecom.core.data.reverse.SkuDetail
import com.miberel.gandalf.ecom.core.data.reverse.OrderNotPickedRequestData
import com.miberel.gandalf.ecom.reverse.features.exchange_fail.EcomExchangeFailedViewModel
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * A reverse pickup marked not picked (EcomExchangeFailedFragment.submitOrderNotPicked): its view model,
 * made the way the e-com screens get it, sends the request to the backend stand-in and then records
 * the given status on the pickup stored in Room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ReverseNotPickedTest {

    @Test
    fun notPickedIsSentAndRecordedOnTheStoredPickup() {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        // Only the AWB, status and runsheet are set; runsheet 55 matches the 55 in the request
        // below, and OUT_FOR_PICKUP differs from the status expected afterwards, so a change is
        // visible.
        val pickup = Gson().fromJson("""{"awb_number":"AWB200001","status":"OUT_FOR_PICKUP","runsheet":55}""", EcomRevOrderData::class.java)
        onDbThread { it.reportingDao.W(pickup) }

        val viewModel = RoomDbViewModelFactory(ViewModelProvider.NewInstanceFactory())
            .create(EcomExchangeFailedViewModel::class.java)
        // The AWB list holds only AWB200001, the pickup stored above, and customer_unavailable is
        // the status the final assertion expects on that row.
        viewModel.markRevOrdersUnpicked(
            OrderNotPickedRequestData(12.97, 77.59, 10, "2026-01-05 10:00:00", arrayListOf("AWB200001"), "", 55, null, "customer_unavailable", "3")
        )
        // Any non-null result ends the wait, so a false result fails the next assertion instead of
        // timing out.
        await("the not-picked result") { viewModel.unpickedStatus.value != null }

        assertEquals(true, viewModel.unpickedStatus.value)
        assertEquals("customer_unavailable", onDbThread { it.reportingDao.m("AWB200001")?.status })
    }

    @Test
    fun anExchangeWhoseEarlierItemFailedQcIsNotDelivered() {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        val order = Gson().fromJson("""{"id":8301,"awb_number":"AWB830001","order_status":"Assigned"}""", EcomFwdOrderData::class.java)
        onDbThread { it.placeAddressDao.W(arrayOf(order)) }

        val viewModel = RoomDbViewModelFactory(ViewModelProvider.NewInstanceFactory())
            .create(EcomExchangeFailedViewModel::class.java)
        // The first item failed its QC, the last one passed.
        val skus = listOf(true, false).mapIndexed { i, failed -> SkuDetail(i + 1, listOf(QcDetail(1, i + 1, "V", failed, 1, if (failed) "no" else "yes")), 0, null) }
        // The order id 8301 in the request is the id of the order stored above.
        viewModel.markExchangeOrder(
            arrayListOf(order),
            CustomerOrderDeliveredRequestData(12.97, 77.59, 10, "2026-01-05 10:00:00", null, 8301, null, null, null, "0", skus, null, null, null, null, null),
            null
        )
        await("the exchange result") { viewModel.exchangeCompleted.value != null }

        // Not Attempted rather than delivered is expected because the first SKU failed even though
        // the last one passed.
        assertEquals("Not Attempted", onDbThread { it.placeAddressDao.byAwb("AWB830001") }?.orderStatus)
    }
}
