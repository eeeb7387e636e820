package `in`.miberel.gandalf.features.hyperlocal.cash_deposit

import `in`.miberel.gandalf.shownWord
import android.content.Intent
import `in`.miberel.gandalf.signInRider
import android.graphics.Rect
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.CashDepositFragment
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.DepositCenterListFragment
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.DepositLocationFragment
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.NearbyDepositFragment
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty.NearbyDepositMainActivity
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history.TransactionHistoryFragment
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.transcation_history.TransactionHistoryViewModel
import `in`.miberel.gandalf.features.hyperlocal.slide
import `in`.miberel.gandalf.touchMiddle
import com.miberel.network.authentication.enums.DevEnvironments
import com.miberel.network.authentication.enums.Schema
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sessionconfig.DevUrls
import java.time.Duration

/**
 * Cash deposit against the backend stand-in: the pendency is read and stored as the balance the
 * screen caps deposits at; adjusting more than the pending cash is refused (a 400 becomes an
 * update with -1), a smaller amount is taken off, there and on home. The deposit screen refuses to pay more than the
 * pendency by UPI, asks for the amount entered (each deposit with its own reference, which the status
 * check reads; a paid one lowers the pendency and joins the history, a failed one changes nothing), and opens
 * the history and the nearby centres; at a centre, the amount entered makes a deposit id of its own, whose
 * status the centre sets and the status check reads (done, it lowers the pendency and joins the history, once; started, nothing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CashDepositTest {

    @Test
    fun pendencyIsReadAndAnAmountOverItIsRefused() {
        signInRider()
        RiderPreferences.B().Z1(1001)
        val vm = CashDepositViewModel()
        vm.fetchCashPendencyDetails(Location("test").apply { latitude = 12.9352; longitude = 77.6245 })
        await("the pendency") { vm.walletBalance.value != null }
        assertEquals(1840f, RiderPreferences.B().k()) // what CashDepositActivity reads as the balance
        assertEquals(2, vm.upiStatus.value)

        vm.adjustAmountAgainstPayout(5000)
        await("the refusal") { vm.amountUpdate.value != null }
        assertEquals(-1f, vm.amountUpdate.value!!.pendingAmount)

        vm.adjustAmountAgainstPayout(600)
        await("the adjustment") { vm.amountUpdate.value!!.pendingAmount != -1f }
        assertEquals(1240f, vm.amountUpdate.value!!.pendingAmount)

        // The deposit screen's pendency and home's cash to deposit are one figure: both read 1240 now.
        vm.fetchCashPendencyDetails(Location("test").apply { latitude = 12.9352; longitude = 77.6245 })
        await("the deposit screen's pendency") { RiderPreferences.B().k() == 1240f }
        await("the amount the UPI dialog opens at") { vm.minDepositAmount.value == 1240f }
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val home = (main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        await("home's cash to deposit") { home.getBinding().tvCodPendency.text.toString() == "Cash to deposit: Rs 1240" }
    }

    @Test
    fun depositScreensOpenAndAnAmountOverThePendencyIsRefused() {
        signInRider()
        RiderPreferences.B().Z1(1001)
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CashDepositActivity::class.java, Intent(app, CashDepositActivity::class.java)).setup().get()
        // No location fix comes: the pendency is fetched for the default place once the request gives up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        await("the balance") { screen.findViewById<TextView>(R.id.fm_f).text.toString() == "\u20b91840.0" }
        // The balance is on the screen, and the controls pressed below show with their words.
        assertTrue(screen.findViewById<TextView>(R.id.fm_f).getGlobalVisibleRect(Rect()))
        assertEquals(listOf("UPI", "Transaction history", "Hub"), listOf(R.id.fm_y, R.id.fm_v, R.id.fm_m).map { screen.findViewById<View>(it).shownWord() })

        // Pay by UPI: more than the pendency is refused and replaced by it; less is asked for.
        screen.findViewById<View>(R.id.fm_y).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val amount = dialog.findViewById<EditText>(R.id.fm_d)
        assertEquals("Pay", dialog.findViewById<View>(R.id.fm_c).shownWord())
        amount.setText("5000")
        dialog.findViewById<View>(R.id.fm_c).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deposit = ViewModelProvider(screen)[CashDepositViewModel::class.java]
        assertEquals(null, deposit.upiData.value)
        assertEquals("1840.0", amount.text.toString())
        amount.setText("500")
        dialog.findViewById<View>(R.id.fm_c).performClick()
        await("the UPI request") { deposit.upiData.value != null }
        assertTrue(deposit.upiData.value!!.upiIntent!!.contains("&am=500&"))
        // The deposit has its own reference, which the status check (made as the screen resumes) reads.
        val reference = deposit.upiData.value!!.referenceId!!
        assertTrue(deposit.upiData.value!!.upiIntent!!.endsWith("&tr=$reference"))
        deposit.checkPendingUpiStatus()
        await("the deposit's status") { deposit.transactionData.value != null }
        assertEquals(reference, deposit.transactionData.value!!.referenceId)
        assertEquals("Transaction_Initiated", deposit.transactionData.value!!.status)
        // The status poll's values are in the unit the screen waits in (ms): every 5 s for 2 minutes.
        assertEquals(5000L to 120000, deposit.pollingFrequency to deposit.pollingTimeout)
        deposit.startUpiPayment(300f)
        await("another deposit's reference") { deposit.upiData.value!!.referenceId != reference }
        // The bank's notices: this one paid, read as a success and taken off the pendency; the first failed, which changes nothing.
        assertTrue(StandInRiderApp.bankNotice(deposit.upiData.value!!.referenceId, "Transaction_Successful"))
        assertTrue(StandInRiderApp.bankNotice(reference, "Transaction_Failed"))
        deposit.checkPendingUpiStatus()
        await("the paid deposit") { deposit.paymentSuccess.value == true }
        assertEquals("SUCCESS", deposit.transactionData.value!!.status)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        await("the balance less the deposit") { screen.findViewById<TextView>(R.id.fm_f).text.toString() == "\u20b91540.0" }

        screen.findViewById<View>(R.id.fm_v).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val history = ViewModelProvider(screen.supportFragmentManager.fragments.filterIsInstance<TransactionHistoryFragment>().single())[TransactionHistoryViewModel::class.java]
        await("the history with the paid deposit") { history.transactions.value?.size == 3 }
        assertEquals("-300" to 1540, history.transactions.value!!.last().transactionAmount to history.amount.value)

        screen.findViewById<View>(R.id.fm_m).performClick()
        val nearby = Robolectric.buildActivity(NearbyDepositMainActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val centres = nearby.supportFragmentManager.fragments.filterIsInstance<DepositCenterListFragment>().single()
        // The phone's fix, as the activity's location request hands it on.
        nearby.dispatchLocation(Location("test").apply { latitude = 12.9352; longitude = 77.6245 })
        await("the deposit centres") { centres.depositCenterListAdapter.itemCount == 2 }

        // A centre's Details, the slide on arriving, 500: the deposit id the stand-in made shows, and no failure is told.
        fun shown(screen: Class<out Fragment>) = nearby.supportFragmentManager.fragments.single { screen.isInstance(it) }.requireView()
        centres.requireView().findViewById<RecyclerView>(R.id.fm_c).getChildAt(0).findViewById<View>(R.id.fm_b_3).touchMiddle()
        slide(shown(DepositLocationFragment::class.java).findViewById(R.id.fm_h_3))
        shadowOf(Looper.getMainLooper()).idle()
        val amountScreen = shown(CashDepositFragment::class.java)
        amountScreen.findViewById<EditText>(R.id.fm_j).setText("500")
        ShadowToast.reset()
        amountScreen.findViewById<View>(R.id.fm_c).touchMiddle()
        await("the deposit id") { amountScreen.findViewById<TextView>(R.id.fm_v).text.isNotEmpty() }
        assertEquals(0, ShadowToast.shownToastCount())
        val made = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("rider-api.delivery.example/app/v3/apb/transactions").getAsJsonArray("data").last().asJsonObject
        assertEquals(made["txn_source_id_str"].asString, amountScreen.findViewById<TextView>(R.id.fm_v).text.toString())
        // The centre starts the deposit (status 2): the history the app reads, and its pendency, are as they were.
        assertTrue(StandInRiderApp.centreNotice(made["unique_id"].asInt, 2))
        val before = history.transactions.value
        history.loadPage(1)
        await("the history again") { history.transactions.value !== before }
        assertEquals(3 to 1540, history.transactions.value!!.size to history.amount.value)
        // The centre takes the cash (status 3); Retry, after the countdown, asks the status and opens the next screen with 500 deposited.
        assertTrue(StandInRiderApp.centreNotice(made["unique_id"].asInt, 3))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        amountScreen.findViewById<View>(R.id.fm_q).touchMiddle()
        await("the deposit done") { nearby.supportFragmentManager.fragments.any { it is NearbyDepositFragment } }
        assertEquals(String.format(app.getString(R.string.em_n__g8), 500), shown(NearbyDepositFragment::class.java).findViewById<View>(R.id.fm_l).shownWord())
        // Done, even if told twice: the deposit is in the history once, and the pendency there is 500 lower.
        assertTrue(StandInRiderApp.centreNotice(made["unique_id"].asInt, 3))
        val started = history.transactions.value
        history.loadPage(1)
        await("the history with the centre's deposit") { history.transactions.value !== started }
        assertEquals(listOf(made["txn_source_id_str"].asString) to 1040, history.transactions.value!!.drop(3).map { it.idFieldValue } to history.amount.value)
    }

    /** A pendency back under both limits shows the default status (3), not the limit an earlier fetch reported. */
    @Test
    fun aPendencyBackUnderTheLimitsClearsTheLimitStatus() {
        signInRider()
        RiderPreferences.B().Z1(1001)
        val hobbit = MockWebServer()
        listOf(true to 2000, false to 100).forEach { (lower, pending) -> hobbit.enqueue(MockResponse().setBody(
            """{"data":{"is_upper_limit_reached":false,"is_lower_limit_reached":$lower,"pending_amount":$pending,"recoverable_amount":0,"default_amount":$pending}}""")) }
        hobbit.start()
        DevUrls.put(DevEnvironments.HOBBIT_URL, "127.0.0.1:" + hobbit.port)
        DevUrls.put(Schema.HOBBIT_SCHEME, "http")
        try {
            val vm = CashDepositViewModel()
            val here = Location("test").apply { latitude = 12.9352; longitude = 77.6245 }
            vm.fetchCashPendencyDetails(here)
            await("the lower limit") { vm.upiStatus.value == 2 && vm.walletBalance.value == 2000f }
            vm.fetchCashPendencyDetails(here)
            await("the pendency under the limits") { vm.walletBalance.value == 100f }
            assertEquals(3, vm.upiStatus.value)
        } finally {
            hobbit.shutdown()
        }
    }
}
