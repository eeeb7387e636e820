package base

import androidx.appcompat.app.AppCompatActivity
import com.miberel.payments.core.data.structure.SheetViewContainer

/** Told the state of a payment as the backend reports it. */
interface PaymentStateHandler {
    fun onSuccess(context: AppCompatActivity, sheetViewContainer: SheetViewContainer)
    fun onPending(context: AppCompatActivity)
    fun onFailure(context: AppCompatActivity)
    /** The UPI request ran out of time. */
    fun onTimeout()
}
