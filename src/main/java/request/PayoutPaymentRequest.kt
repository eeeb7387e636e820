/*
 * start shows a progress sheet, posts the payment body with the chosen amount, and dismisses the
 * sheet before reporting the result. A reply that carries a reference id counts as success: the
 * reference is saved under DatastoreKeys.REFERENCE, and handler.onSuccess receives the id, the
 * date and the amount. Every other outcome, including a network error, goes to handler.onFailure
 * with retry allowed.
 */
package request

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import com.miberel.network.api.sync.enqueueCallback
import com.miberel.payments.R
import com.miberel.payments.core.data.api.PaymentConfig
import com.miberel.payments.core.data.structure.SheetViewContainer
import com.miberel.payments.core.modes.payouts.model.PayoutPaymentRequestResult
import com.miberel.payments.data.source.DatastoreKeys
import com.miberel.payments.network.PaymentsAPIImpl
import datastore.DatastoreHelper
import handler.PaymentHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pays the config's amount out of the rider's payouts: asks the backend to take it, keeps the
 * payment's reference in the datastore and tells [handler] how it went.
 */
class PayoutPaymentRequest(private val handler: PaymentHandler, private val paymentConfig: PaymentConfig) {

    /** The sheet shown while the request is on its way. */
    private class ProgressSheet(private val title: String?) : BottomSheet() {
        override fun bind(activity: AppCompatActivity, views: Views) {
            views.title.text = title
            views.message.setText(R.string.payments_preparing)
            views.progress.visibility = View.VISIBLE
        }
    }

    fun start(context: Context) {
        // With a context that is not an activity, no sheet is shown, progress stays null, and the
        // later dismiss calls are skipped.
        val progress = (context as? AppCompatActivity)?.let { ProgressSheet(paymentConfig.title).show(it) }
        // The payout amount takes precedence: with payoutAmount null and originalAmount 250, the
        // request asks for 250; with neither set, it asks for 0.
        val amount = paymentConfig.payoutConfig?.payoutAmount ?: paymentConfig.originalAmount ?: 0f
        val body = paymentConfig.paymentBody.getJSONParams(amount).toRequestBody("application/json".toMediaTypeOrNull())
        PaymentsAPIImpl.paymentsAPI.initiatePayoutTransaction(body).enqueueCallback(object : Callback<PayoutPaymentRequestResult> {
            override fun onResponse(call: Call<PayoutPaymentRequestResult>, response: Response<PayoutPaymentRequestResult>) {
                progress?.dismiss()
                val result = response.body()
                // A missing body and a body without a reference both count as failure; the
                // server's message is passed on only when a body exists.
                if (result?.referenceId == null) {
                    handler.onFailure(result?.message, true)
                    return
                }
                DatastoreHelper.save(DatastoreKeys.REFERENCE, result.referenceId)
                // If the reply has no amount, the amount that was sent is shown instead.
                handler.onSuccess(SheetViewContainer(result.referenceId, result.transactionDate, result.amount ?: amount))
            }

            override fun onFailure(call: Call<PayoutPaymentRequestResult>?, t: Throwable) {
                progress?.dismiss()
                handler.onFailure(t.message, true)
            }
        })
    }
}
