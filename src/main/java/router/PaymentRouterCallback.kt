package router

import com.miberel.payments.core.modes.upi.model.enums.PaymentOption

/** Told how a payment routed to one of the payment modes ended, with the payment's reference. */
interface PaymentRouterCallback {
    fun onSuccess(reference: String?)
    fun onFailure(reference: String?, exception: Throwable, paymentOption: PaymentOption)
}
