package `in`.miberel.gandalf.ecom.forward

import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpViewModel
import com.miberel.gandalf.ecom.forward.features.otp.states.OtpDetailsUiState
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * The customer's OTP at a forward delivery (FwdOtpFragment, status 4): its view model, made the way
 * the e-com screens get it, reads the code of the order stored in Room and accepts only that code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class FwdOtpVerifyTest {

    @Test
    fun deliveryOtpIsCheckedAgainstTheStoredOrder() {
        val order = Gson().fromJson(
            """{"id":7001,"awb_number":"AWB100001","is_otp_req":true,"otp_data":{"status":[4],"otp":"4821"}}""",
            EcomFwdOrderData::class.java
        )
        onDbThread { it.placeAddressDao.W(arrayOf(order)) }

        val viewModel = RoomDbViewModelFactory(ViewModelProvider.NewInstanceFactory())
            .create(FwdOtpViewModel::class.java)
        viewModel.fetchOtpData(listOf("AWB100001"), 4, null)
        await("the OTP details") { viewModel.otpDetailsFlow.value is OtpDetailsUiState.Success }
        assertTrue((viewModel.otpDetailsFlow.value as OtpDetailsUiState.Success).otpDetailsResponseData.otpRequired)

        viewModel.verifyOtp("1111")
        await("the wrong code refused") { viewModel.verifyStateFlow.value == com.microsoft.clarity.wf.a.b }

        viewModel.verifyOtp("4821")
        await("the right code accepted") { viewModel.verifyStateFlow.value == com.microsoft.clarity.wf.a.c }
        assertEquals(com.microsoft.clarity.wf.a.c, viewModel.verifyStateFlow.value)
    }
}
