package `in`.miberel.gandalf.features.hyperlocal.cash_deposit

import `in`.miberel.gandalf.signInRider
import android.location.Location
import com.microsoft.clarity.ti.c
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Cash deposit against the backend stand-in: the pendency is read and stored as the balance the
 * screen caps deposits at; adjusting more than the pending cash is refused (a 400 becomes an
 * update with -1), a smaller amount is taken off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CashDepositTest {

    @Test
    fun pendencyIsReadAndAnAmountOverItIsRefused() {
        signInRider()
        c.B().Z1(1001)
        val vm = CashDepositViewModel()
        vm.fetchCashPendencyDetails(Location("test").apply { latitude = 12.9352; longitude = 77.6245 })
        await("the pendency") { vm.walletBalance.value != null }
        assertEquals(1840f, c.B().k()) // what CashDepositActivity reads as the balance
        assertEquals(2, vm.upiStatus.value)

        vm.adjustAmountAgainstPayout(5000)
        await("the refusal") { vm.amountUpdate.value != null }
        assertEquals(-1f, vm.amountUpdate.value!!.pendingAmount)

        vm.adjustAmountAgainstPayout(600)
        await("the adjustment") { vm.amountUpdate.value!!.pendingAmount != -1f }
        assertEquals(1240f, vm.amountUpdate.value!!.pendingAmount)
    }
}
