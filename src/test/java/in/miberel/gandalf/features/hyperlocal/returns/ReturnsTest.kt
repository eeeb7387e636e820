package `in`.miberel.gandalf.features.hyperlocal.returns

import android.location.Location
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.features.hyperlocal.returns.detail.SellerReturnFragment
import `in`.miberel.gandalf.features.hyperlocal.returns.models.OrderListData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.RtsReturnOrder
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.otp.PorOtpSellerRequest
import `in`.miberel.gandalf.features.hyperlocal.returns.por.ProofOfReturnViewModel
import `in`.miberel.gandalf.features.hyperlocal.returns.return_list.ReturnsListFragment
import android.view.View
import android.widget.TextView
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Returns against the backend stand-in, opened from the order list's returns card (the order sync's
 * notification): the returns screen lists the two sellers to return to and opens a seller's return;
 * the proof of return takes the OTP the seller holds (a wrong one is refused with its message), and
 * the returned seller leaves the list; the other seller's return goes with a signature uploaded first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class ReturnsTest {

    private fun ReturnsListFragment.sellers() =
        (viewModel.orders.value as OrderListData.ReturnOrderListData?)?.rts_order_list?.map { it.seller_id }

    @Test
    fun twoReturnsListAndOneIsReturnedByOtp() {
        signInRider()
        val home = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        val card = { home.findViewById<View>(R.id.fm_p)?.takeIf { it.isShown } }
        await("the returns card") { card() != null }
        assertEquals("Items to return", home.findViewById<TextView>(R.id.fm_r).text.toString())
        card()!!.performClick()
        val activity = Robolectric.buildActivity(ReturnsActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent)
            .setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as ReturnsListFragment
        await("the two returns") { list.sellers() == listOf(2001, 2002) }
        assertEquals(2, list.adapter.itemCount)

        // A row opens that seller's own return.
        val rows = list.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fm_z)
        list.adapter.createViewHolder(rows, 0).also { list.adapter.bindViewHolder(it, 0) }.itemView.performClick()
        await("the seller's return") { host.childFragmentManager.primaryNavigationFragment is SellerReturnFragment }
        val seller = host.childFragmentManager.primaryNavigationFragment as SellerReturnFragment
        await("its details") { seller.viewModel.detailsLiveData.value != null }
        assertEquals("Shopfast Indiranagar", seller.view!!.findViewById<TextView>(R.id.fm__j).text.toString())

        // Proof of return by OTP for the seller's order.
        val details = seller.viewModel.detailsLiveData.value!!.order_details!!
        val por = ProofOfReturnViewModel()
        por.processRtsReturnOrder(RtsReturnOrder(details.orders.flatMap { it.sku_list!!.map { sku -> sku.id } }, details, null))
        por.requestOtpForSeller(PorOtpSellerRequest("SKU", 2001, por.singleRtsOrderId))
        await("the OTP request") { por.messageLiveData.value == "OTP sent to the seller" }
        val here = Location("test").apply { latitude = 12.9719; longitude = 77.6412 }

        por.returnItemsViaOtp(1111, 0.0, por.skuIds, por.bagIds, here, 2001, "SKU")
        await("the wrong OTP's answer") { por.messageLiveData.value == "Incorrect OTP" }
        assertNotEquals(true, por.successLiveData.value)

        por.returnItemsViaOtp(4821, 0.0, por.skuIds, por.bagIds, here, 2001, "SKU")
        await("the return") { por.successLiveData.value == true }
        list.viewModel.fetchReturnOrders()
        await("the list without the returned seller") { list.sellers() == listOf(2002) }

        // The other seller takes a signature: its upload details come first, then the signature goes
        // up and the return is sent with it, and that seller leaves the list too.
        seller.viewModel.fetchReturnOrderDetails(2002)
        await("the second seller's details") { seller.viewModel.detailsLiveData.value?.seller_details?.id == 2002 }
        val signed = seller.viewModel.detailsLiveData.value!!.order_details!!
        val byHand = ProofOfReturnViewModel()
        val returned = signed.orders.flatMap { it.sku_list!!.map { sku -> sku.id } }
        // The second seller's items replace the first's: none of the first seller's SKUs stay listed.
        assertEquals(emptyList<Int>(), seller.viewModel.skuIds.filterNot { it in returned })
        byHand.processRtsReturnOrder(RtsReturnOrder(returned, signed, null))
        byHand.getSignatureMetaData(2002, "SKU", byHand.singleRtsOrderId)
        await("the upload details") { runCatching { byHand.signatureDataResponse }.isSuccess }
        val signature = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888)
        byHand.uploadItemsImageToS3(signature, returned, 0.0, here, 2002, "SKU")
        await("the signed return") { byHand.successLiveData.value == true }
        list.viewModel.fetchReturnOrders()
        await("the list without either seller") { list.sellers() == emptyList<Int>() }
    }
}
