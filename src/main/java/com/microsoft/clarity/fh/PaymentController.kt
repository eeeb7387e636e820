package com.microsoft.clarity.fh

import androidx.appcompat.app.AppCompatActivity
import base.PaymentCallback
import com.miberel.payments.core.data.api.PaymentConfig
import com.miberel.payments.core.modes.upi.UPIPaymentHandler
import com.miberel.payments.core.modes.upi.model.enums.PaymentOption

/**
 * An activity's payment controller (miberelPaymentController): pays a payment config through the
 * payments module's UPI handler and tells the payer whether it was paid. The handler registers for
 * the UPI app's result, which an activity allows only before it starts, so the activity creates its
 * controller as it is created (BaseActivity.paymentController).
 */
class PaymentController(private val activity: AppCompatActivity) : PaymentCallback {
    private val upi = UPIPaymentHandler(this, activity)
    private var onEnd: (Boolean) -> Unit = {}

    /** Pays [config] by UPI; [onEnd] hears once whether it was paid. */
    fun a(config: PaymentConfig, onEnd: (paid: Boolean) -> Unit) {
        this.onEnd = onEnd
        upi.proceedToPayment(activity, config)
    }

    override fun onSuccess(reference: String?) = end(true)

    override fun onPending(reference: String?) = end(false)

    override fun onFailure(reference: String?, throwable: Throwable, paymentOption: PaymentOption) = end(false)

    override fun onDismiss(reference: String?) = end(false)

    private fun end(paid: Boolean) {
        val listener = onEnd
        onEnd = {}
        listener(paid)
    }
}
