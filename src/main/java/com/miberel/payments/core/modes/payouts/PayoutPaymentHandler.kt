/*
 * Runs a payout and reports its result through sheets. startPayment stores the activity, then
 * registers and immediately runs a request that starts a PayoutPaymentRequest, passing this
 * handler as its callback. Keeping that closure lets the failure sheet's retry action run the same
 * request again. Success, or closing the failure sheet, sends the reference read from the
 * datastore to the router callback.
 */
package com.miberel.payments.core.modes.payouts

import handler.PaymentHandler
import request.PayoutPaymentRequest
import com.miberel.payments.core.data.api.PaymentConfig
import com.miberel.payments.core.data.structure.SheetViewContainer
import com.miberel.payments.core.modes.upi.model.enums.PaymentOption
import com.miberel.payments.data.source.DatastoreKeys
import datastore.DatastoreHelper
import sheets.FailureSheet
import sheets.SuccessSheet
import router.PaymentRouterCallback

internal class PayoutPaymentHandler(private val paymentRouterCallback: PaymentRouterCallback) :
    PaymentHandler {

    /**
     * Starts as a no-op, so a retry before any request is registered does nothing.
     */
    private var paymentRequest: () -> Unit = {}
    /**
     * lateinit: onSuccess or onFailure called before startPayment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: androidx.appcompat.app.AppCompatActivity

    override fun onSuccess(sheetViewContainer: SheetViewContainer) {
        SuccessSheet(viewContainer = sheetViewContainer) {
            paymentRouterCallback.onSuccess(
                reference = DatastoreHelper.read(DatastoreKeys.REFERENCE)
            )
        }.show(mContext)
    }

    /**
     * The router hears of the failure only when the sheet is closed. The Throwable's message is
     * whatFailed, which may be null.
     */
    override fun onFailure(whatFailed: String?, retryable: Boolean) {
        FailureSheet(
            whatFailed = whatFailed,
            canRetry = retryable,
            onClose = {
                paymentRouterCallback.onFailure(
                    reference = DatastoreHelper.read(DatastoreKeys.REFERENCE),
                    exception = Throwable(whatFailed),
                    paymentOption = PaymentOption.PAYOUT
                )
            },
            onRetry = { paymentRequest() }
        ).show(mContext)
    }

    fun setPaymentRequest(request: () -> Unit) {
        paymentRequest = request
        paymentRequest()
    }

    fun startPayment(context: androidx.appcompat.app.AppCompatActivity, paymentConfig: PaymentConfig) {
        // This must come before setPaymentRequest, because the request may call back into
        // onSuccess or onFailure, which read mContext.
        this.mContext = context
        setPaymentRequest { PayoutPaymentRequest(this, paymentConfig).start(context) }
    }
}
