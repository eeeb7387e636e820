/*
 * Backs a cash deposit screen: it fetches the rider's cash pendency details for a location, gets a
 * UPI payment for a chosen amount, checks the status of that payment, and reads or adjusts an
 * amount against payout. Each network call runs in viewModelScope on Dispatchers.IO through
 * enqueueRoutine, and the Result.Success or Result.Error it returns becomes postValue calls on the
 * LiveData fields that the screen observes. The three get* request methods report through listener
 * objects, and the public methods pass anonymous listeners that post the outcome. Shared mutable
 * state is pendingUpi, the polling settings and cashLimitState.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Bk.CashPendencyDetailsListener
import com.microsoft.clarity.Bk.CashPendencyStatusListener
import com.microsoft.clarity.Bk.CashPendencyUpiUrlListener
import com.microsoft.clarity.Tm.h
import com.microsoft.clarity.Tm.j
import com.microsoft.clarity.Vn.StringUtils
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.AdjustAmountUpdate
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositUpiData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyDetailData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyStatus
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.DepositCenterData
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.UpiTransactionData
import `in`.miberel.gandalf.utils.extensions.isNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Coroutines started in viewModelScope are cancelled when the ViewModel is cleared, so a response
 * that arrives after that posts nothing.
 */
class CashDepositViewModel : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val statusLoading: MutableLiveData<Boolean> = MutableLiveData()
    val upiData: MutableLiveData<CashDepositUpiData?> = MutableLiveData()
    val pendingAmount: MutableLiveData<Float?> = MutableLiveData()
    val defaultAmount: MutableLiveData<Float?> = MutableLiveData()
    val alertMessage: MutableLiveData<String?> = MutableLiveData()
    val limitStatusData: MutableLiveData<Int?> = MutableLiveData()
    val faqs: MutableLiveData<Collection<*>?> = MutableLiveData()
    val hubDetails: MutableLiveData<CashPendencyDetailData.HubDetails?> = MutableLiveData()
    val howItWorks: MutableLiveData<CashPendencyDetailData.HowItWorks?> = MutableLiveData()
    val errorMessage: MutableLiveData<String?> = MutableLiveData()

    val transactionData: MutableLiveData<UpiTransactionData?> = MutableLiveData()
    val adjustableLoading: MutableLiveData<Boolean?> = MutableLiveData()
    val amountUpdate: MutableLiveData<AdjustAmountUpdate?> = MutableLiveData()
    val paymentSuccess: MutableLiveData<Boolean?> = MutableLiveData()
    val abpData: MutableLiveData<DepositCenterData.ABPData?> = MutableLiveData()

    /**
     * These defaults hold until a UPI response carrying pollingConfig overwrites both in
     * startUpiPayment, which is the only place in this class that writes them.
     */
    var pollingFrequency: Long = 5000
    var pollingTimeout: Int = 30000

    var pollStartTime: Long = 0

    // 1 when the upper limit is reached, 2 when the lower limit is reached, else 3
    private var cashLimitState = 3
    /**
     * Set only through setPaymentInProgress and cleared only when a status response carries data.
     * While it is true, checkPendingUpiStatus raises the loading flags and resets paymentSuccess
     * before it sends its request.
     */
    var pendingUpi = false

    // The names the screen reads these by.
    val locationRequired: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each getter returns the same LiveData instance as the field it names, so a value posted to
     * limitStatusData is seen by observers of upiStatus, and likewise for the other three.
     */
    val upiStatus: MutableLiveData<Int?> get() = limitStatusData
    val walletBalance: MutableLiveData<Float?> get() = pendingAmount
    val minDepositAmount: MutableLiveData<Float?> get() = defaultAmount
    val noticeMessage: MutableLiveData<String?> get() = alertMessage

    fun isPendingUpi(): Boolean = pendingUpi

    fun setPaymentInProgress(inProgress: Boolean) {
        pendingUpi = inProgress
    }

    /** The details are fetched again through a fresh location request. */
    fun refresh() {
        locationRequired.postValue(true)
    }

    /**
     * Only the loading flag is cleared on failure. upiData keeps its previous value and no error
     * message is posted.
     */
    fun startUpiPayment(amount: Float) {
        loading.postValue(true)
        getCashPendencyUpiUrl(amount, object : CashPendencyUpiUrlListener {
            override fun b(data: CashDepositUpiData) {
                loading.postValue(false)
                upiData.postValue(data)
                // Without a pollingConfig, the previous polling values stay in place, which are
                // either the defaults or those from an earlier payment.
                if (data.pollingConfig.isNotNull()) {
                    pollingFrequency = data.pollingConfig!!.pollingFrequency.toLong()
                    pollingTimeout = data.pollingConfig!!.pollingTimeout
                }
            }

            override fun a() {
                loading.postValue(false)
            }
        })
    }

    /**
     * Putting an Int into a JSONObject cannot fail, so the catch block never runs here. For
     * example, 150 gives the body {"amount":150}.
     */
    private fun buildAmountJson(amount: Int): JSONObject {
        val amountObject = JSONObject()
        try {
            amountObject.put("amount", amount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return amountObject
    }

    /**
     * The result reaches the screen only through amountUpdate, where the message and the new
     * pendencyAmount are converted to Float. The third argument is false here and true in
     * getAdjustableAmount, and both methods post to the same LiveData.
     */
    fun adjustAmountAgainstPayout(amount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)

            val amountJson = buildAmountJson(amount)
            val requestBody = amountJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

            val result = enqueueRoutine {
                j.q().adjustAmount(RiderPreferences.B().w0(), requestBody)
            }

            when (result) {
                is Result.Success -> {
                    if (result.data.isNotNull()) {
                        val msg: String = result.data.message
                        val amount = result.data.pendencyAmount
                        amountUpdate.postValue(AdjustAmountUpdate(msg, amount.toFloat(), false))

                        loading.postValue(false)
                    }
                }
                is Result.Error -> {
                    // Only an HTTP 400 that has a message yields an update, with -1f in place of
                    // an amount. Any other error code, such as 500, only clears the loading flag.
                    if ((result.errorCode == 400)) {
                        if(result.errorMessage.isNotNull())
                            amountUpdate.postValue(result.errorMessage?.let {
                                AdjustAmountUpdate(it, -1f, false)
                            })
                    }

                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Uses adjustableLoading rather than loading, so the screen can show this fetch separately
     * from the other requests.
     */
    fun getAdjustableAmount() {
        viewModelScope.launch(Dispatchers.IO) {
            adjustableLoading.postValue(true)

            val result = enqueueRoutine {
                j.q().getAdjustableAmount(RiderPreferences.B().w0())
            }

            when (result) {
                is Result.Success -> {
                    if (result.data.isNotNull()) {
                        val title: String = result.data.title
                        val amount = result.data.payoutAmount
                        // payoutAmount is passed without conversion, unlike pendencyAmount in
                        // adjustAmountAgainstPayout.
                        amountUpdate.postValue(AdjustAmountUpdate(title, amount, true))

                        adjustableLoading.postValue(false)
                    }
                }
                is Result.Error -> {
                    if ((result.errorCode == 400)) {
                        if(result.errorMessage.isNotNull())
                            amountUpdate.postValue(result.errorMessage?.let {
                                AdjustAmountUpdate(it, -1f, true)
                            })
                    }

                    adjustableLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Builds the request body for getCashPendencyDetails from the device location.
     */
    fun buildLocationJson(latitude: Double, longitude: Double): JSONObject {
        val locationObject = JSONObject()
        // Each coordinate is added only when StringUtils.i accepts its string form, so the body may lack
        // either key.
        if (StringUtils.i(latitude.toString())) locationObject.put("latitude", latitude)
        if (StringUtils.i(longitude.toString())) locationObject.put("longitude", longitude)
        return locationObject
    }

    /**
     * The detail fields are posted to several LiveData fields, and each optional section is posted
     * only when present.
     */
    fun fetchCashPendencyDetails(location: Location) {
        loading.postValue(true)
        getCashPendencyDetails(location, object : CashPendencyDetailsListener {
            override fun a(cash: CashPendencyDetailData) {
                val cash1 = cash.data
                // A response without data goes to the error path, which posts "Failed to get data"
                // and clears loading. The apply block that follows then does nothing, because this
                // is null.
                if (cash1 == null) b(null)
                cash1.apply {
                    if (this != null) {
                        // Upper is checked after lower, so when both flags are set the state ends
                        // at 1. A response with neither flag set reports 3.
                        cashLimitState = 3
                        if (isLowerLimitReached) cashLimitState = 2
                        if (isUpperLimitReached) cashLimitState = 1
                        limitStatusData.postValue(cashLimitState)

                        // Both amounts are stored negated through RiderPreferences. For example, a
                        // pendingAmount of 250 is written as -250f, while the LiveData gets the
                        // unnegated 250.
                        RiderPreferences.B().X0(-1f * pendingAmount)
                        RiderPreferences.B().f2(-1f * recoverableAmount)
                        this@CashDepositViewModel.pendingAmount.postValue(this.pendingAmount)
                        this@CashDepositViewModel.defaultAmount.postValue(this.defaultAmount)
                        alertMessage.postValue(this.cashDepositAlertMsg)
                        loading.postValue(false)

                        // An empty faq list posts nothing, so observers keep whatever list they
                        // had before.
                        faq?.apply {
                            if(this.isNotEmpty() == true) {
                                faqs.postValue(this@apply)
                            }
                        }
                        // A missing hubDetails, howItWorks or apbdata section also posts nothing,
                        // so earlier values remain.
                        cash1?.hubDetails?.apply {
                            this@CashDepositViewModel.hubDetails.postValue(this@apply)
                        }

                        cash1?.howItWorks?.apply {
                            this@CashDepositViewModel.howItWorks.postValue(this@apply)
                        }

                        cash1?.apbdata?.apply {
                            abpData.postValue(this@apply)
                        }
                    }
                }
            }

            override fun b(errorMessage: String?) {
                // A null message, which getCashPendencyDetails passes when the response body is
                // empty, falls back to "Failed to get data".
                loading.postValue(false)
                this@CashDepositViewModel.errorMessage.postValue(errorMessage.takeIf { it != null }
                    ?: "Failed to get data")
            }
        })
    }

    /**
     * The Float goes through JSONObject.put(String, Object), which rejects a non-finite number.
     * With an amount of NaN, put throws, the exception is printed, and the request is sent with
     * the body {}.
     */
    private fun buildUpiAmountJson(amount: Float): JSONObject {
        val amountObject = JSONObject()
        try {
            amountObject.put("amount", amount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return amountObject
    }

    /**
     * Nothing happens when RiderPreferences.B().x0() is null. Otherwise the status request is sent
     * whether or not pendingUpi is set; only the loading indicators depend on pendingUpi.
     */
    fun checkPendingUpiStatus() {
        if (RiderPreferences.B().x0().isNotNull()) {
            if (pendingUpi) {
                loading.postValue(true)
                statusLoading.postValue(true)
                paymentSuccess.postValue(false)
            }

            getCashPendencyStatus(RiderPreferences.B().x0()!!, object : CashPendencyStatusListener {
                override fun b(data: CashPendencyStatus) {
                    data.data?.apply {
                        transactionData.postValue(UpiTransactionData(status, referenceId))
                        // Success is judged by the response's message, compared
                        // case-insensitively, so "success" also counts. The status field is only
                        // passed on inside transactionData.
                        if (message.equals("SUCCESS", ignoreCase = true)) {
                            paymentSuccess.postValue(true)
                        }
                        // Cleared for any response with data, whatever its message, so a failed
                        // payment also ends the pending state.
                        pendingUpi = false
                    }
                    loading.postValue(false)
                    statusLoading.postValue(false)
                }

                // On failure, pendingUpi stays true, so a later call shows the loading indicators
                // again.
                override fun a() {
                    loading.postValue(false)
                    statusLoading.postValue(false)
                }
            })
        }
    }

    /**
     * The reference is sent under the key "reference_id". A non-null String value cannot make put
     * throw.
     */
    fun buildReferenceJson(referenceId: String): JSONObject {
        val locationObject = JSONObject()
        try {
            locationObject.put("reference_id", referenceId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return locationObject
    }

    /**
     * Calls listener.b only when the call succeeds with data. An empty body or any error calls
     * listener.a, which carries no detail.
     */
    fun getCashPendencyStatus(referenceId: String, listener: CashPendencyStatusListener) {
        viewModelScope.launch(Dispatchers.IO) {
            val referenceObject = buildReferenceJson(referenceId)
            val requestBody = referenceObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

            val result = enqueueRoutine {
                h.s().checkUpiTransactionStatus(RiderPreferences.B().w0(), requestBody)
            }

            when (result) {
                is Result.Success -> {
                    if (result.data.isNotNull()) {
                        listener.b(result.data)
                    } else {
                        listener.a()
                    }
                }
                is Result.Error -> listener.a()
            }
        }
    }

    /**
     * An empty body calls listener.b(null), while an error passes the server's errorMessage, which
     * may itself be null.
     */
    fun getCashPendencyDetails(location: Location, listener: CashPendencyDetailsListener) {
        viewModelScope.launch(Dispatchers.IO) {
            val locationObject = buildLocationJson(location.latitude, location.longitude)
            val requestBody = locationObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

            val result = enqueueRoutine {
                h.s().getCashPendencyDetails(RiderPreferences.B().w0(), requestBody)
            }

            when (result) {
                is Result.Success -> {
                    if (result.data.isNotNull()) {
                        listener.a(result.data)
                    } else {
                        listener.b(null)
                    }
                }
                is Result.Error -> listener.b(result.errorMessage)
            }
        }
    }

    /**
     * The response's referenceId is written through RiderPreferences.B().r2 before listener.b
     * runs, so it is stored even if the listener's handling changes.
     */
    fun getCashPendencyUpiUrl(amount: Float, listener: CashPendencyUpiUrlListener) {
        viewModelScope.launch(Dispatchers.IO) {
            val amountObject = buildUpiAmountJson(amount)
            val requestBody = amountObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

            val result = enqueueRoutine {
                h.s().getUpiUrlForCashDeposit(RiderPreferences.B().w0(), requestBody)
            }

            when (result) {
                is Result.Success -> {
                    if (result.data.isNotNull()) {
                        RiderPreferences.B().r2(result.data.referenceId)
                        listener.b(result.data)
                    } else {
                        listener.a()
                    }
                }
                is Result.Error -> listener.a()
            }
        }
    }
}
