package handler

import com.miberel.payments.core.data.structure.SheetViewContainer

/** Told how a payout payment request ended. */
interface PaymentHandler {
    fun onSuccess(sheetViewContainer: SheetViewContainer)
    /** [whatFailed] says why; [retryable] whether sending it again may help. */
    fun onFailure(whatFailed: String?, retryable: Boolean)
}
