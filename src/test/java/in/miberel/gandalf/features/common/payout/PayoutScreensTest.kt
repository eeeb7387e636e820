package `in`.miberel.gandalf.features.common.payout

import `in`.miberel.gandalf.shownWord
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutActiv
import `in`.miberel.gandalf.features.common.payout.current_payout.CurrentPayoutViewModel
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.EarlyPayoutWithdrawalFragment
import `in`.miberel.gandalf.features.common.payout.early_withdrawal.EarlyPayoutWithdrawalViewModel
import com.microsoft.clarity.Pj.EarlyWithdrawalLoaded
import `in`.miberel.gandalf.features.common.payout.payout_detail.DailyPayoutActiv
import `in`.miberel.gandalf.features.common.payout.payout_detail.DailyPayoutViewModel
import `in`.miberel.gandalf.features.common.payout.payout_detail.order_level_payouts.ComponentDetailsFragment
import `in`.miberel.gandalf.features.common.payout.pending.PendingPayoutActiv
import `in`.miberel.gandalf.features.common.payout.pending.ui.pendingpayout.PendingPayoutViewModel
import `in`.miberel.gandalf.features.common.payout.rate_card.RateCardActiv
import `in`.miberel.gandalf.features.common.payout.rate_card.ui.ratecard.RateCardViewModel
import `in`.miberel.gandalf.features.common.payout.transactionHistory.TransactionHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Payouts against the backend stand-in: the payouts screen and each screen it opens show the
 * stand-in's data (the daily payout the date asked for), and an early withdrawal of all that may
 * be withdrawn lowers the withdrawable and pending amounts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PayoutScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens [intent]'s activity and returns the view model of type [T] of the screen it shows. */
    private inline fun <reified T : ViewModel> open(intent: Intent): T {
        // The activity class comes from the intent's component name, so the intent must name its
        // component, or the "!!" throws.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent)
            .setup().get() as AppCompatActivity
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one fragment in the activity. ViewModelProvider(screen)
        // returns the model stored for that fragment as owner, so the test relies on the screen
        // keeping its model in its own scope.
        val screen: Fragment = activity.supportFragmentManager.fragments.single()
        return ViewModelProvider(screen)[T::class.java]
    }

    @Test
    fun eachPayoutScreenOpensAndAWithdrawalLowersTheAmounts() {
        signInRider()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        host.navController.navigate(R.id.payouts_fragment)
        shadowOf(Looper.getMainLooper()).idle()
        val payouts = host.childFragmentManager.primaryNavigationFragment as PayoutsFragment
        // The payouts must be loaded before its buttons are clicked.
        await("the payouts") { payouts.viewModel.payoutData.value != null }

        payouts.binding.b_3.performClick()
        val current = open<CurrentPayoutViewModel>(shadowOf(main).nextStartedActivity)
        await("the current payout") { current.payoutData.value != null }
        // A delta of 0.0 means the total must match exactly.
        assertEquals(1512.5, current.payoutData.value!!.earningDetails!!.totalEarning, 0.0)

        val daily = open<DailyPayoutViewModel>(DailyPayoutActiv.createIntent(app, "2025-06-10", "5102"))
        await("the day's payout") { daily.getPayoutData.value != null }
        val day = daily.getPayoutData.value!!.dayEarningDetails!!.currentDayDetails!!
        assertEquals("2025-06-10" to 498.0, day.day to day.dayPayout)

        val pending = open<PendingPayoutViewModel>(Intent(app, PendingPayoutActiv::class.java))
        await("the pending payout") { pending.pendingPayoutData.value != null }
        assertEquals(880.0, pending.pendingPayoutData.value!!.totalPendingAmount!!, 0.0)

        val rateCard = open<RateCardViewModel>(Intent(app, RateCardActiv::class.java))
        await("the rate card") { rateCard.getRateCardLiveData().value != null }
        assertEquals("Bike rate card", rateCard.getRateCardLiveData().value!!.activeRatecard!!.name)

        assertEquals("Transaction history", payouts.binding.i.shownWord())
        payouts.binding.i.performClick()
        // Built from the intent the click started and checked by its list of two transactions,
        // rather than through open.
        val history = Robolectric.buildActivity(TransactionHistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        await("the transactions") { history.findViewById<RecyclerView>(R.id.em_g__gu)?.adapter?.itemCount == 2 }

        // Early withdrawal: all that may be withdrawn, confirmed with its deductions.
        assertEquals("Withdraw", payouts.binding.d.shownWord())
        payouts.binding.d.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EarlyPayoutWithdrawalFragment)
        // Reads a TextView's text from the activity's whole view tree, which includes the
        // withdrawal screen.
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        // The amount's line is in the layout (shown, empty) before the information arrives.
        await("the withdrawable amount") {
            // The text is compared with the same string resource formatted with 1260, so the check
            // does not depend on the format's wording.
            main.findViewById<TextView>(R.id.early_payout_amount).isShown &&
                text(R.id.early_payout_amount) == app.getString(R.string.early_payout_amount, 1260f)
        }
        // Withdraw opens the request with its deductions. Confirm, further down, sends it.
        main.findViewById<TextView>(R.id.early_payout_withdraw).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A fee of 5 plus 1 %, and 1 % TDS: 5 + 12.6 + 12.6.
        assertEquals(app.getString(R.string.early_payout_deductions, 30.2f), text(R.id.early_payout_request_deductions))
        main.findViewById<TextView>(R.id.early_payout_request_confirm).performClick()
        await("the withdrawal") {
            main.findViewById<TextView>(R.id.early_payout_result_message).isShown &&
                text(R.id.early_payout_result_message) == "Rs 1260 is on its way to your bank"
        }
        // Done brings back the withdrawal screen, which loads its information again.
        main.findViewById<TextView>(R.id.early_payout_result_done).performClick()
        // Not the amount shown before the withdrawal: the information loaded again.
        await("the amounts again") {
            main.findViewById<TextView>(R.id.early_payout_amount).isShown &&
                text(R.id.early_payout_amount) == app.getString(R.string.early_payout_amount, 0f)
        }
        val withdrawal = host.childFragmentManager.primaryNavigationFragment as EarlyPayoutWithdrawalFragment
        // The cast fails if the view model's state is anything other than loaded. Pending and
        // final pending amounts are compared together as one pair.
        val left = (ViewModelProvider(withdrawal)[EarlyPayoutWithdrawalViewModel::class.java].getEarlyPayoutInfo().value as EarlyWithdrawalLoaded).data
        assertEquals(540f to 540f, left.pendingPayout to left.withdrawalDetails!!.finalPendingAmount)
    }

    @Test
    fun aComponentOpenedWithoutDateOrTitleShowsItsScreen() {
        signInRider()
        // A bare AppCompatActivity hosts the fragment, so nothing but the component screen is on
        // show.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // newInstance takes a null date and title.
        val component = ComponentDetailsFragment.newInstance(null, null, 7)
        // commitNow runs the transaction at once, so the fragment's view exists before the
        // assertion.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, component).commitNow()
        assertNotNull(component.titleView)
    }
}
