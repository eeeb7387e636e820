package com.miberel.payments.network

import com.miberel.payments.core.modes.payouts.model.PayoutPaymentRequestResult
import com.miberel.payments.core.modes.upi.model.data.structure.UPICallInitiate
import com.miberel.payments.core.modes.upi.model.data.structure.UPIPaymentResult

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API interface for Calls related to Payments
 */
interface PaymentsAPI {

    /**
     * Initiate UPI Payment
     *
     * @param params request body of the UPI payment
     * @return UPICallInitiate
     */
    @POST("https://api.example/app/v1/payment/initiate/upi-payment/")
    fun initiateUPITransaction(
        @Body params: RequestBody
    ): Call<UPICallInitiate>

    /**
     * check transaction Result
     *
     * @param params params Contains the Fields Required for getting Reference
     * @return UPIPaymentResult
     */
    @POST("https://api.example/app/v1/payment/upi-payment-status/")
    fun checkUpiTransactionResult(
        @Body params: RequestBody
    ): Call<UPIPaymentResult>

    /**
     * Initiate Payout Payment
     *
     * @param params request body of the payout payment
     * @return PayoutPaymentRequestResult
     */
    @POST("https://api.example/app/v1/payment/initiate/payout-payment/")
    fun initiatePayoutTransaction(
        @Body params: RequestBody
    ): Call<PayoutPaymentRequestResult>

    /**
     * Adds the mapping to the key identifier required for checking the payment result status
     */
    companion object {

        /**
         * Builds json
         *
         * @param referenceId
         * @return
         */
        fun buildReferenceJson(referenceId: String?): JSONObject {
            val jsonObject = JSONObject()
            // org.json drops the key when the value is null. So a null referenceId gives an empty
            // object {} rather than "reference_id": null. For "R1" the result is
            // {"reference_id":"R1"}. The returned object is not a RequestBody, so callers must
            // convert it before passing it to the POST calls above.
            jsonObject.put("reference_id", referenceId)
            return jsonObject
        }

    }

}
