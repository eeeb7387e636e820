/*
 * Drives a UPI payment screen through LiveData fields that the view observes. Each public call
 * launches a coroutine in viewModelScope and wraps its network call in enqueueRoutine. It then
 * writes the Success data, or the Error message, back into those fields. The numeric-id and
 * text-id variants feed the same private helpers (loadQr, onStatus, uploadManual), so both are
 * handled alike. Sending the link shares linksSent and timerJob with the resend countdown, so a
 * send is refused while another send or a countdown is running.
 */
package `in`.miberel.gandalf.features.common.doorstep_upi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.features.common.doorstep_upi.models.DoorstepUpiStatusCheckData
import `in`.miberel.gandalf.features.common.doorstep_upi.models.GenDoorstepUpiQrData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Doorstep UPI collection: the QR code (and payment link) of a COD transaction, its payment status,
 * sending the link to the customer (a 45 s wait between sends, three sends at most) and the
 * manual UTR submission. Hyperlocal transactions are numeric and go to the payments backend;
 * e-commerce ones are text ids and go to the e-commerce backend.
 */
class DoorstepUpiQrViewModel : ViewModel() {

    enum class PaymentLinkState { PAYMENT_LINK_NOT_AVAILABLE, PAYMENT_LINK_AVAILABLE, SENDING, SENT, PAYMENT_LINK_MAX_TRIES }

    val statusData = MutableLiveData<DoorstepUpiStatusCheckData?>()
    val qrCodeString2 = MutableLiveData<String?>()
    /**
     * Starts as not available. It becomes available only after a QR response with a non-blank
     * link, a failed send, or a countdown that ends below the cap.
     */
    val paymentLinkState = MutableLiveData(PaymentLinkState.PAYMENT_LINK_NOT_AVAILABLE)
    val timerSeconds = MutableLiveData<Int>()
    val loadingState = MutableLiveData(false)
    /**
     * Holds the link from the last QR response. It is null or blank when that response carried
     * none.
     */
    var paymentLink: String? = null

    private val manualUploadSuccess = MutableLiveData<Boolean>()
    private val utrState = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String?>()
    /**
     * Counts only successful sends, so failed sends don't use up a try. Nothing here resets it, so
     * the cap lasts for the ViewModel's lifetime.
     */
    private var linksSent = 0
    /**
     * sendPaymentLinkToCustomer checks isActive on this job to tell whether the resend wait is
     * still running.
     */
    private var timerJob: Job? = null

    fun getManualUploadSuccess(): LiveData<Boolean> = manualUploadSuccess
    fun getUtrState(): LiveData<Boolean> = utrState
    fun getErrorMessage(): LiveData<String?> = errorMessage

    /**
     * Builds a JSON request body from key/value pairs. For example, body("transaction_id" to 12L,
     * "utr" to "X") gives an object with transaction_id 12 and utr "X".
     */
    private fun body(vararg pairs: Pair<String, Any?>): RequestBody =
        JSONObject(mapOf(*pairs)).toString().toRequestBody("application/json".toMediaTypeOrNull())

    private fun riderId(): Int = RiderPreferences.B().w0()

    fun fetchUpiQrCode(transactionId: Long) = loadQr {
        com.microsoft.clarity.Tm.d.a.r().initiateQR(riderId(), body("transaction_id" to transactionId))
    }

    fun fetchUpiQrCodeEcom(transactionId: String) = loadQr {
        com.microsoft.clarity.Tm.b.a.r().initiateQREcom(body("transaction_id" to transactionId))
    }

    private fun loadQr(call: suspend () -> GenDoorstepUpiQrData) {
        // Set before the launch so loading shows at once. It is cleared after either outcome.
        loadingState.value = true
        viewModelScope.launch {
            when (val result = enqueueRoutine { call() }) {
                is Result.Success -> {
                    qrCodeString2.value = result.data.qrCodeString
                    paymentLink = result.data.paymentLink
                    // A blank link is treated like a missing one, so no send is offered.
                    paymentLinkState.value = if (paymentLink.isNullOrBlank()) PaymentLinkState.PAYMENT_LINK_NOT_AVAILABLE
                    else PaymentLinkState.PAYMENT_LINK_AVAILABLE
                }
                is Result.Error -> errorMessage.value = result.errorMessage
            }
            loadingState.value = false
        }
    }

    fun checkStatus(transactionId: Long) {
        viewModelScope.launch {
            onStatus(enqueueRoutine {
                com.microsoft.clarity.Tm.d.a.r().checkStatus(riderId(), body("transaction_id" to transactionId))
            })
        }
    }

    fun checkStatusEcom(transactionId: String) {
        viewModelScope.launch {
            onStatus(enqueueRoutine {
                // Converts the e-commerce reply into DoorstepUpiStatusCheckData so onStatus
                // handles both kinds of transaction the same way.
                val data = com.microsoft.clarity.Tm.b.a.r().checkPaymentStatusEcom(body("transaction_id" to transactionId))
                DoorstepUpiStatusCheckData(data.paymentStatus, data.imageObject)
            })
        }
    }

    private fun onStatus(result: Result<DoorstepUpiStatusCheckData>) {
        when (result) {
            is Result.Success -> {
                statusData.value = result.data
                // True only when the status reads SUCCESS in any letter case, such as "success".
                // Any other status, or an error, leaves utrState false.
                utrState.value = result.data.paymentStatus.equals("SUCCESS", ignoreCase = true)
            }
            is Result.Error -> {
                errorMessage.value = result.errorMessage
                utrState.value = false
            }
        }
    }

    fun sendPaymentLinkToCustomer(transactionId: String) {
        // SENDING is set synchronously before the launch, so a quick second call returns here
        // instead of sending twice.
        if (paymentLinkState.value == PaymentLinkState.SENDING || timerJob?.isActive == true) return
        // With three sends already made (linksSent = 3 = MAX_LINKS), the state moves to max tries
        // and no request is made.
        if (linksSent >= MAX_LINKS) {
            paymentLinkState.value = PaymentLinkState.PAYMENT_LINK_MAX_TRIES
            return
        }
        paymentLinkState.value = PaymentLinkState.SENDING
        viewModelScope.launch {
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().initiatePaymentLink(
                    body("transaction_id" to transactionId, "send_payment_link" to true)
                )
            }
            when (result) {
                is Result.Success -> {
                    // On success the try is counted and the countdown starts. On error the state
                    // returns to available, so the rider can retry at once.
                    linksSent++
                    paymentLinkState.value = PaymentLinkState.SENT
                    startResendTimer()
                }
                is Result.Error -> {
                    errorMessage.value = result.errorMessage
                    paymentLinkState.value = PaymentLinkState.PAYMENT_LINK_AVAILABLE
                }
            }
        }
    }

    /** Counts down the wait before the link may be sent again. */
    private fun startResendTimer() {
        timerJob = viewModelScope.launch {
            // Posts 45, 44, … 1, one second apart, and never posts 0. After the third send the
            // state then becomes max tries instead of available.
            for (seconds in RESEND_WAIT_SECONDS downTo 1) {
                timerSeconds.value = seconds
                delay(1000L)
            }
            paymentLinkState.value = if (linksSent >= MAX_LINKS) PaymentLinkState.PAYMENT_LINK_MAX_TRIES
            else PaymentLinkState.PAYMENT_LINK_AVAILABLE
        }
    }

    fun uploadManualUpiData(transactionId: Long, utr: String) = uploadManual {
        com.microsoft.clarity.Tm.d.a.r().manualCheckUpiStatus(riderId(), body("transaction_id" to transactionId, "utr" to utr))
    }

    fun uploadManualUpiDataEcom(transactionId: String, utr: String) = uploadManual {
        com.microsoft.clarity.Tm.b.a.r().manualCheckUpiStatusEcom(body("transaction_id" to transactionId, "utr" to utr))
    }

    /**
     * Any successful reply counts as an accepted upload, and its content is ignored.
     */
    private fun uploadManual(call: suspend () -> Any) {
        viewModelScope.launch {
            when (val result = enqueueRoutine { call() }) {
                is Result.Success -> manualUploadSuccess.value = true
                is Result.Error -> {
                    errorMessage.value = result.errorMessage
                    manualUploadSuccess.value = false
                }
            }
        }
    }

    companion object {
        const val RESEND_WAIT_SECONDS = 45
        const val MAX_LINKS = 3
    }
}
