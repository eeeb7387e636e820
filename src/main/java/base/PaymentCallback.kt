package base

import com.miberel.payments.core.modes.upi.model.enums.PaymentOption

/** Told how a payment ended, with the payment's reference. */
interface PaymentCallback {
    fun onSuccess(reference: String?)
    fun onPending(reference: String?)
    fun onFailure(reference: String?, throwable: Throwable, paymentOption: PaymentOption)
    /** The rider left the payment before it ended. */
    fun onDismiss(reference: String?)
}
