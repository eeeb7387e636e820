/*
 * Drives the payment step of a delivery in two parallel flows, a standard one and an ecom one.
 * Each flow first fetches payment details for an order and keeps the returned transaction id in a
 * field. The standard flow also keeps the order's modified SKU list in a field. Each flow then
 * submits the chosen mode and collected amount as JSON built from those fields. All four requests
 * post loading, error and result values to LiveData, and the ecom fetch also emits a completion
 * flag on a shared flow.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Vn.CommonUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.an.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.DropFragment
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.EcomUnifiedPaymentData
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentMode
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentStatus
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.PaymentStatusEcom
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.models.UnifiedPaymentData

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UnifiedPaymentViewModel : ViewModel() {
    /**
     * Stays 0.0 until a getPaymentModes call succeeds, and updatePayment sends whatever value it
     * holds when called.
     */
    var transactionId = 0.0
    /**
     * True from the start of updatePayment or updatePaymentEcom until their coroutine finishes
     * either branch; only getPaymentModes checks it.
     */
    var submitting = false
    val errorState = SingleLiveEvent<Boolean>()
    val loadingState = SingleLiveEvent<Boolean>()
    /**
     * Holds the server's text from the latest failed request and keeps that value after a later
     * success.
     */
    val errorMessage = MutableLiveData<String?>()
    val paymentData = MutableLiveData<UnifiedPaymentData>()
    val ecomPaymentData = MutableLiveData<EcomUnifiedPaymentData>()
    /**
     * Shared by both flows, so whichever fetch posts last decides what is shown; it is left
     * unchanged when a response offers nothing.
     */
    val paymentModes = MutableLiveData<List<PaymentMode>?>()
    /**
     * Empty until getPaymentModesEcom succeeds, then sent as the transaction id by
     * updatePaymentEcom.
     */
    var ecomTransactionId: String = ""
    /**
     * Loaded only by getPaymentModes and read by both submit methods, so the ecom submit sends the
     * list from the last standard fetch, or an empty list if none ran.
     */
    private var moddedSkus = ArrayList<PartialDeliverySku>()

    val paymentStatus = MutableLiveData<PaymentStatus>()
    val ecomPaymentStatus = MutableLiveData<PaymentStatusEcom>()
    /**
     * Created with no replay and no buffer, so each emit suspends until every current collector
     * takes it, and a value emitted while nothing collects is dropped.
     */
    val paymentCompletedFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    fun getPaymentModes(orderId: String) {
        // A call made while a submission is in flight returns at once, sending no request and
        // leaving moddedSkus untouched.
        if (submitting) {
            return
        }
        val json = JSONObject()
        // Kept in the field, not just used here, because a later updatePayment call resends these
        // same SKUs.
        moddedSkus = BaseActivity.getLocalStore().getModdedSkuList(orderId)
        try {
            val returnSkusJson = DropFragment.buildReturnSkusJson(moddedSkus)
            json.put("return_skus", returnSkusJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        json.put("order_id", orderId)

        val body = JSONObjectInstrumentation.toString(json)
            .toRequestBody("application/json".toMediaTypeOrNull())

        viewModelScope.launch(Dispatchers.Default) {
            // postValue is used throughout because this coroutine runs on a background dispatcher.
            loadingState.postValue(true)
            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.d.a.r().getPaymentDetails(RiderPreferences.B().w0(), body)
            }

            when (response) {
                is com.miberel.network.api.sync.Result.Error -> {
                    analytics.Analytics.logEvent("PAYMENT_OPTIONS_FAILURE")
                    loadingState.postValue(false)
                    errorState.postValue(true)
                    errorMessage.postValue(response.errorMessage)
                }
                is com.miberel.network.api.sync.Result.Success -> {
                    loadingState.postValue(false)
                    paymentData.postValue(response.data)
                    // Kept for buildPaymentJson; an error response leaves the previous value in
                    // place.
                    transactionId = response.data.transactionId

                    // Offer payment modes only when there is an amount to collect
                    if (response.data.paymentModes.isNotEmpty() && response.data.toCollect > 0.0f) {
                        // For example, a response with two modes and toCollect 0.0 posts nothing,
                        // leaving paymentModes at its prior value, which is null at first.
                        paymentModes.postValue(response.data.paymentModes)
                    }
                }
            }
        }
    }

    fun getPaymentModesEcom(orderId: String) {
        val json = JSONObject()
        // Unlike the standard fetch, this body carries no return SKUs, and the submitting flag is
        // not checked.
        json.put("order_id", orderId)

        val body = JSONObjectInstrumentation.toString(json)
            .toRequestBody("application/json".toMediaTypeOrNull())

        viewModelScope.launch(Dispatchers.Default) {
            loadingState.postValue(true)
            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().getPaymentDetailsEcom(RiderPreferences.B().w0(), body)
            }
            when (response) {
                is com.miberel.network.api.sync.Result.Error -> {
                    analytics.Analytics.logEvent("PAYMENT_OPTIONS_FAILURE")
                    loadingState.postValue(false)
                    errorState.postValue(true)
                    errorMessage.postValue(response.errorMessage)
                }
                is com.miberel.network.api.sync.Result.Success -> {
                    loadingState.postValue(false)
                    ecomPaymentData.postValue(response.data as EcomUnifiedPaymentData)
                    ecomTransactionId = (response.data as EcomUnifiedPaymentData).transactionId
                    // There is no toCollect check here, so any non-empty mode list is posted.
                    if ((response.data as EcomUnifiedPaymentData).paymentModes.isNotEmpty()) {
                        paymentModes.postValue((response.data as EcomUnifiedPaymentData).paymentModes)
                    }
                    // A null paymentCompleted is not equal to true, so it emits false just as an
                    // explicit false does.
                    if ((response.data as EcomUnifiedPaymentData).paymentCompleted == true) {
                        paymentCompletedFlow.emit(true)
                    } else {
                        paymentCompletedFlow.emit(false)
                    }
                }
            }
        }
    }

    /**
     * Reads no fields of the view model. Each modified SKU becomes an id, a quantity passed
     * through CommonUtils.z, and a reason under return_skus, followed by the transaction id,
     * amount and mode.
     */
    fun buildEcomPaymentJson(
        transactionId: String?,
        amount: Double?,
        mode: String,
        moddedSkuList: ArrayList<PartialDeliverySku>
    ): JSONObject {
        val json = JSONObject()

        val returnSkusArray = JSONArray()
        for (sku in moddedSkuList) {
            val skuJson = JSONObject()
            skuJson.put("id", sku.skuId)
            skuJson.put("quantity", CommonUtils.z(sku.returnQty.toDouble()))
            skuJson.put("reason", sku.returnReason)
            returnSkusArray.put(skuJson)
        }
        json.put("return_skus", returnSkusArray)
        // With Android's org.json, putting a null value removes the key, so a null transactionId
        // or amount leaves that field out of the body.
        json.put("transaction_id", transactionId)
        json.put("amount_collected", amount)
        json.put("payment_mode", mode)

        return json
    }


    fun updatePaymentEcom(mode: String?, amount: Double) {
        // A null mode returns before submitting is set, so nothing is sent and the flag keeps its
        // current value.
        if (mode == null) {
            return
        }

        submitting = true
        // Built from ecomTransactionId and moddedSkus as they are at call time, so a fetch that
        // completes later does not change this body.
        val json = buildEcomPaymentJson(
            ecomTransactionId, amount, mode, moddedSkus
        )


        val body = JSONObjectInstrumentation.toString(json)
            .toRequestBody("application/json".toMediaTypeOrNull())
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            // The same meta map tags the start event and whichever failure or success event
            // follows, so each pair can be matched.
            val meta = hashMapOf(
                "mode" to mode,
                "amount" to amount.toString()
            )
            analytics.Analytics.logEvent("COD_PAY_SUBMISSION_START", meta)

            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().updatePaymentsEcom(RiderPreferences.B().w0(), body)
            }

            when (response) {
                is com.miberel.network.api.sync.Result.Error -> {
                    // Handle error
                    analytics.Analytics.logEvent("COD_PAY_SUBMISSION_FAILURE", meta)
                    loadingState.postValue(false)
                    errorState.postValue(true)
                    errorMessage.postValue(response.errorMessage)
                }
                is com.miberel.network.api.sync.Result.Success -> {
                    analytics.Analytics.logEvent("COD_PAY_SUBMISSION_SUCCESS", meta)
                    loadingState.postValue(false)
                    ecomPaymentStatus.postValue(response.data as PaymentStatusEcom)
                }
            }
            // Cleared after either branch, which lets getPaymentModes send requests again.
            submitting = false
        }
    }

    /**
     * Has the same shape as buildEcomPaymentJson except that the transaction id is a Double,
     * matching the standard flow's field.
     */
    fun buildPaymentJson(
        transactionId: Double?,
        amount: Double?,
        mode: String,
        moddedSkuList: ArrayList<PartialDeliverySku>
    ): JSONObject {
        val json = JSONObject()

        val returnSkusArray = JSONArray()
        for (sku in moddedSkuList) {
            val skuJson = JSONObject()
            skuJson.put("id", sku.skuId)
            skuJson.put("quantity", CommonUtils.z(sku.returnQty.toDouble()))
            skuJson.put("reason", sku.returnReason)
            returnSkusArray.put(skuJson)
        }
        json.put("return_skus", returnSkusArray)
        json.put("transaction_id", transactionId)
        json.put("amount_collected", amount)
        json.put("payment_mode", mode)

        return json
    }

    fun updatePayment(mode: String?, amount: Double) {
        if (mode == null) {
            return
        }
        // Set before launching, so a getPaymentModes call made right after this returns is already
        // skipped.
        submitting = true

        val json = buildPaymentJson(transactionId, amount, mode, moddedSkus)

        val body = JSONObjectInstrumentation.toString(json)
            .toRequestBody("application/json".toMediaTypeOrNull())
        // No dispatcher is given, so this runs on viewModelScope's default main dispatcher, unlike
        // the other three requests.
        viewModelScope.launch {
            loadingState.postValue(true)
            val meta = hashMapOf(
                "mode" to mode,
                "amount" to amount.toString()
            )
            analytics.Analytics.logEvent("COD_PAY_SUBMISSION_START", meta)

            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.d.a.r().updatePayments(RiderPreferences.B().w0(), body)
            }

            when (response) {
                is com.miberel.network.api.sync.Result.Error -> {
                    // Handle error
                    analytics.Analytics.logEvent("COD_PAY_SUBMISSION_FAILURE", meta)
                    loadingState.postValue(false)
                    errorState.postValue(true)
                    errorMessage.postValue(response.errorMessage)
                }
                is com.miberel.network.api.sync.Result.Success -> {
                    analytics.Analytics.logEvent("COD_PAY_SUBMISSION_SUCCESS", meta)
                    loadingState.postValue(false)
                    // Only this branch posts paymentStatus; failures surface through errorState
                    // and errorMessage instead.
                    paymentStatus.postValue(response.data as PaymentStatus)
                }
            }
            submitting = false
        }
    }
}
