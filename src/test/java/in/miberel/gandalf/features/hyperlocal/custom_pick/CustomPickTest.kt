package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.touchMiddle
import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.tables.OrderId
import `in`.miberel.gandalf.database.tables.PigeonInfo
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.features.hyperlocal.OrderListFragment
import `in`.miberel.gandalf.features.hyperlocal.backendTrip
import `in`.miberel.gandalf.features.hyperlocal.row
import `in`.miberel.gandalf.features.hyperlocal.shows
import `in`.miberel.gandalf.features.hyperlocal.slide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity

/**
 * An accepted group-pickup trip (stubs/backend-data.json: 7002, one order in bag BAG-77123) opens
 * custom pick from the order list: the rider arrives at the store, starts the pick, enters the
 * bag's last three characters on the scanner's manual entry, and picks the trip up. On a phone's
 * screen the trip's card is lower than the list, so the list shows more than one order, and a touch
 * on the card's middle opens the trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CustomPickTest {
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun aGroupPickupTripIsPickedWithItsBagScanned() {
        StandInRiderApp.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val hyperlocal = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        val list = { hyperlocal.supportFragmentManager.findFragmentById(R.id.em_g_bh) as? OrderListFragment }
        await("the order list") { list()?.orderList?.isNotEmpty() == true }
        val card = list()!!.row("7002")
        val rows = list()!!.requireView().findViewById<View>(R.id.fm_s)
        assertTrue("the card ${card.height} px, the list ${rows.height} px", card.height < rows.height)
        card.touchMiddle()
        var request: ShadowActivity.IntentForResult? = null
        await("custom pick") { request = shadowOf(hyperlocal).nextStartedActivityForResult; request != null }
        assertEquals(CustomPickActivity::class.java.name, request!!.intent.component!!.className)

        val pick = Robolectric.buildActivity(CustomPickActivity::class.java, request!!.intent).setup().get()
        val shown = { pick.supportFragmentManager.fragments.lastOrNull { it.view?.isShown == true } }
        await("the store arrival") { (shown() as? StoreArriveFragment)?.view != null }
        val arrive = shown() as StoreArriveFragment
        // The slider is a slider's height: the store's rows show under it, down to its orders' header.
        await("the store's rows") { arrive.shows("Orders to Pick") }
        assertEquals("Slide to confirm arrival", arrive.binding.b.text.toString())
        slide(arrive.binding.b)
        await("the pick start") { (shown() as? PickStartFragment)?.shows("#7002") == true }
        shown()!!.requireView().findViewById<View>(R.id.start_pick_button).performClick()

        await("the trip pick") { shown() is TripPickFragment }
        // The pickup button shows its word before the code gives it another.
        assertEquals("Confirm pickup", shown()!!.requireView().findViewById<View>(R.id.fm_d).shownWord())
        val items = shown()!!.requireView().findViewById<RecyclerView>(R.id.fm_e)
        // The first row of a kind: each row is lower than the list and shows no control that does nothing.
        val rowOf = { name: String, kind: (Any) -> Boolean ->
            val at = (items.adapter as OrderPickAdapter).items!!.indexOfFirst(kind)
            items.scrollToPosition(at)
            await(name) { items.findViewHolderForAdapterPosition(at) != null }
            items.findViewHolderForAdapterPosition(at)!!.itemView.also {
                assertTrue("$name ${it.height} px, the list ${items.height} px", it.height < items.height)
                assertEquals(null, it.findViewById<View>(R.id.fm_b_3).shownWord())
            }
        }
        rowOf("the order's row") { it is OrderId }
        // The bag's scan control shows its word.
        val row = rowOf("the bag's row") { it is PigeonInfo }
        assertEquals("Scan", row.findViewById<View>(R.id.fm_h_3).shownWord())
        row.findViewById<View>(R.id.fm_h_3).touchMiddle()
        await("the bag scanner") { shown() is BarCodeScanFragment }
        shown()!!.requireView().findViewById<EditText>(R.id.fm__b).setText("123")
        val submit = shown()!!.requireView().findViewById<View>(R.id.fm_x)
        assertEquals("Submit", submit.shownWord())
        submit.performClick()
        await("the bag picked") { (shown() as? TripPickFragment)?.view?.findViewById<View>(R.id.fm_f)?.isShown == true }
        shown()!!.requireView().findViewById<View>(R.id.fm_d).touchMiddle()

        await("the trip picked up") { pick.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        val trip = Gson().fromJson(shadowOf(pick).resultIntent.getStringExtra("trip_data"), TripOrderData::class.java)
        assertEquals(5, trip.tripStatus)
        assertEquals(5, backendTrip(7002).get("trip_status").asInt)
    }
}
