/*
 * Drives a seller delivery-code screen for one forward order. It loads the order from the local
 * Room database by AWB, publishes how many seller orders are selected versus unselected, and asks
 * the backend whether an OTP is needed for the selected AWBs. Generating a code sends the selected
 * AWBs, the tampered AWBs and the statuses of unselected orders, then starts a resend countdown
 * whose outcome depends on resendCount. Results leave through StateFlows for counts and OTP state
 * and through LiveData for the resend button, with progressMessage set around each network call.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_otp_validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedAPICall
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.GenerateCodeReqData
import sellerotp.OrderSelectionState
import sellerotp.OtpState
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.forward.otp_validation.models.OtpDetailsRequestData
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SellerOTPValidationViewModel : ForwardOrderViewModel() {

    /**
     * Set only by getOrderFromDb, on the IO dispatcher. generateSellerCode reads it, and while it
     * is still null every list in that request is empty.
     */
    var orderData: EcomFwdOrderData? = null

    val generateResult = MutableLiveData<Boolean>()
    val orderLiveData = MutableLiveData<EcomFwdOrderData?>()

    // Counts of selected and unselected seller orders
    private val _otpEvents = MutableStateFlow<OrderSelectionState>(OrderSelectionState.Initial)
    val otpEvents: StateFlow<OrderSelectionState> = _otpEvents

    // OTP state of the orders
    private val _otpState = MutableStateFlow<OtpState>(OtpState.Idle)
    val otpState: StateFlow<OtpState> = _otpState

    // LiveData for resend button
    val resendLabel = MutableLiveData<String>()
    val attemptsLeftText = MutableLiveData<String>()
    val resendState = MutableLiveData<Int>()   // 0=disabled, 1=enabled, 2=limit reached

    /**
     * Raised at the start of every generateSellerCode call, before the request is sent. A call
     * that then fails still counts toward the limit checked in startResendTimer.
     */
    var resendCount = 0

    fun getOrderFromDb(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no row matches the AWB, the coroutine stops here. Nothing is emitted, so
            // otpEvents stays Initial and otpState stays Idle.
            val order = RoomDb.instance.forwardOrderDao.getOrder(awb) ?: return@launch
            orderLiveData.postValue(order)
            orderData = order
            var selectedCount = 0
            var unselectedCount = 0
            // The total is the list size, or 0 when the list is null. For example, three seller
            // orders with two selected emit changed=2, unchanged=1, total=3.
            val total = order.sellerOrderDataList?.let {
                selectedCount = it.count { o -> o.isSelected }
                unselectedCount = it.count { o -> !o.isSelected }
                it.size
            } ?: 0
            _otpEvents.emit(
                OrderSelectionState.Counts(
                    changed = selectedCount,
                    total = total,
                    unchanged = unselectedCount
                )
            )
            val selectedAwbList = order.sellerOrderDataList
                .orEmpty()
                .filter { it.isSelected }
                .map { it.awbNumber }

            // getOtpData launches its own coroutine, so this coroutine finishes without waiting
            // for the OTP lookup.
            getOtpData(selectedAwbList)
        }
    }

    private fun getOtpData(awbList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val request = OtpDetailsRequestData(
                awbList = awbList,
                otpFetchType = 4,
                otpFieldName = "delivery_request"
            )

            progressMessage.postValue(true)

            when (val result = resultBasedAPICall {
                ECOMAPIService.getEcomAPI().getOtpValidationDetailsAsync(
                    request
                )
            }) {
                is Result.Error -> {
                    // An API error resets the state to Idle, which looks the same as the state
                    // before any lookup.
                    _otpState.emit(OtpState.Idle)
                }

                is Result.Success -> {
                    val otpResponse = result.data

                    // The masked name comes from sellerEmail and the masked phone from
                    // sellerContact in the response.
                    if (otpResponse.otpRequired) {
                        // Otp is required
                        _otpState.emit(
                            OtpState.OtpRequired(
                                    maskedName = otpResponse.sellerEmail,
                                phoneNumberMasked = otpResponse.sellerContact
                            )
                        )
                    } else {
                        // Otp is not required
                        _otpState.emit(OtpState.NotRequired)
                    }
                }
            }

            // This runs after either branch, so the progress indicator is cleared on both success
            // and error.
            progressMessage.postValue(false)
        }
    }

    fun startResendTimer() {
        viewModelScope.launch {
            // resendCount is raised before each generate call. After the first code it is 1 and
            // the timer ends with "1 attempt left". After the second it is 2, and the limit is
            // shown without a countdown.
            if (resendCount >= 2) {
                resendState.postValue(2)
                resendLabel.postValue("Resend Code Limit Reached")
            } else {

                resendState.postValue(0)

                // Thirty labels are posted one second apart, counting from 30 down to 1, and the
                // button stays disabled the whole time.
                for (sec in 30 downTo 1) {
                    resendLabel.postValue("Resend Code in $sec seconds")
                    delay(1000)
                }
                // If the timer starts before any generate call, resendCount is 0 and this shows "2
                // attempts left".
                val attemptsLeft = 2 - resendCount
                attemptsLeftText.postValue(
                    if (attemptsLeft > 1) "$attemptsLeft attempts left" else "$attemptsLeft attempt left"
                )
                resendLabel.postValue("Resend Delivery Code")
                resendState.postValue(1)
            }
        }
    }

    fun generateSellerCode() {
        viewModelScope.launch(Dispatchers.IO) {
            resendCount++
            val selectedAwbList = orderData?.sellerOrderDataList.orEmpty()
                .filter { it.isSelected }
                .map { it.awbNumber }
            // Tampered AWBs are taken from all seller orders, whether or not they are selected.
            val tamperedAwbList = orderData?.sellerOrderDataList.orEmpty()
                .filter { it.isTampered }
                .map { it.awbNumber }
            // Orders with a null status are dropped, so this list can be shorter than the number
            // of unselected orders.
            val nonSelectedOrderStatusList =  orderData?.sellerOrderDataList.orEmpty()
                .filter { !it.isSelected }
                .mapNotNull { it.status }

            val requestBody = GenerateCodeReqData(
                awbNumbers = selectedAwbList,
                tamperedAwbNumbers = tamperedAwbList,
                timestamp = requestTimestamp,
                undelivered_orders = nonSelectedOrderStatusList
            )

            progressMessage.postValue(true)

            when (val result = resultBasedAPICall {
                ECOMAPIService.getEcomAPI().generateSellerCodeAsync(
                    requestBody
                )
            }) {
                is Result.Error -> {
                    // On failure no timer is started, so the resend button keeps its previous
                    // state.
                    generateResult.postValue(false)
                }

                is Result.Success -> {
                    val data = result.data

                    // The server's message is posted to errorMessage2 even when the call succeeds.
                    errorMessage2.postValue(data.message)
                    generateResult.postValue(true)

                    // The timer runs in its own coroutine, so progressMessage is cleared right
                    // after it starts, not after the countdown ends.
                    startResendTimer()
                }
            }

            progressMessage.postValue(false)
        }
    }


    /**
     * This value is computed once, when the ViewModel is built, as seconds since the epoch. Every
     * generate request from this instance sends the same timestamp.
     */
    val requestTimestamp: String = (System.currentTimeMillis() / 1000).toString()

}
