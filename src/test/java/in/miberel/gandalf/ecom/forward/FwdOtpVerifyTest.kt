/*
 * Checks a forward order's delivery OTP twice: once through its view model, then as typed on its
 * screen over the e-commerce home. Each test builds the order from JSON with Gson and passes it to
 * the place-address DAO on the shared database thread before anything reads it back by AWB.
 */
package `in`.miberel.gandalf.ecom.forward

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpViewModel
import com.miberel.gandalf.ecom.forward.features.otp.states.OtpDetailsUiState
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread
import `in`.miberel.gandalf.signInRider

/**
 * The customer's OTP at a forward delivery (FwdOtpFragment, status 4): its view model, made the way
 * the e-com screens get it, reads the code of the order stored in Room and accepts only that code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class FwdOtpVerifyTest {

    @Test
    fun deliveryOtpIsCheckedAgainstTheStoredOrder() {
        // Its otp_data status 4 matches the status asked for below, and "4821" is the only code
        // later expected to be accepted.
        val order = Gson().fromJson(
            """{"id":7001,"awb_number":"AWB100001","is_otp_req":true,"otp_data":{"status":[4],"otp":"4821"}}""",
            EcomFwdOrderData::class.java
        )
        onDbThread { it.placeAddressDao.W(arrayOf(order)) }

        // Built straight from the factory after the order is written, so the fetch below can find
        // it by AWB.
        val viewModel = RoomDbViewModelFactory(ViewModelProvider.NewInstanceFactory())
            .create(FwdOtpViewModel::class.java)
        viewModel.fetchOtpData(listOf("AWB100001"), 4, null)
        // The cast on the next line holds only once this wait has seen Success.
        await("the OTP details") { viewModel.otpDetailsFlow.value is OtpDetailsUiState.Success }
        assertTrue((viewModel.otpDetailsFlow.value as OtpDetailsUiState.Success).otpDetailsResponseData.otpRequired)

        // The wrong code goes first, so reaching state c afterwards shows that a refused attempt
        // does not block a second one.
        viewModel.verifyOtp("1111")
        await("the wrong code refused") { viewModel.verifyStateFlow.value == com.microsoft.clarity.wf.FwdOtpVerifyState.b }

        viewModel.verifyOtp("4821")
        await("the right code accepted") { viewModel.verifyStateFlow.value == com.microsoft.clarity.wf.FwdOtpVerifyState.c }
        assertEquals(com.microsoft.clarity.wf.FwdOtpVerifyState.c, viewModel.verifyStateFlow.value)
    }

    @Test
    fun aSixDigitOtpTypedOnTheScreenIsVerified() {
        signInRider()
        // Emptied first because the database outlives a single test in this JVM.
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        // A runsheet order (the refresh drops others), stored after the refresh, with a 6 digit code.
        await("the refresh") { activity.viewModel.fetchComplete.value == true }
        val order = Gson().fromJson(
            """{"id":8102,"awb_number":"AWB810002","is_otp_req":true,"otp_data":{"status":[4],"otp":"482193"}}""",
            EcomFwdOrderData::class.java
        )
        onDbThread { it.placeAddressDao.W(arrayOf(order)) }

        // The status 4 passed here matches the order's otp_data status, and the order goes in as a
        // one-item list.
        val screen = FwdOtpFragment.newInstance(arrayListOf(order), true, 4, null, null, "Delivery")
        EcomBaseFragment.showFragment(activity, screen)
        // Looks each view up afresh and yields null until the screen has a view, so the waits
        // below keep polling instead of throwing.
        val view = { id: Int -> screen.view?.findViewById<TextView>(id) }
        // Six digits are expected because this order's code, "482193", has six characters, unlike
        // the four-character code in the first test.
        await("the 6 digit code asked for") { view(R.id.otp_instruction_text)?.text?.contains("6 digit") == true }
        (view(R.id.otp_validation_edit_text) as EditText).setText("482193")
        // Compared with the code_verified resource rather than a literal, so the check follows
        // that string's text.
        await("the code verified") { view(R.id.otp_status_text)?.text?.toString() == activity.getString(R.string.code_verified) }
    }
}
