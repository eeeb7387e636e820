package listener

import base.PaymentStateHandler
import com.miberel.payments.core.modes.upi.model.enums.UPIApp

/** The UPI payment's sheets: the rider's choices and the payment's states. */
interface UpiEventListener : PaymentStateHandler {
    /** Opens [intentString] (a upi:// request) in [upiApp], or in any UPI app when null. */
    fun launchUpiApp(upiApp: UPIApp?, intentString: String)
    /** The rider cancelled the payment. */
    fun onCancel()
}
