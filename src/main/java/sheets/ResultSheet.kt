/*
 * Polls the backend for the result of the payment whose reference InitReferenceSheet stored. A
 * completed or failed answer closes the sheet and goes to the listener. A pending answer is asked
 * again after a delay, and after the last allowed try the listener hears onPending. A failed
 * request goes to onFailure without a retry, and any answer that arrives after dismissal is
 * ignored.
 */
package sheets

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import com.miberel.network.api.sync.enqueueCallback
import com.miberel.payments.R
import com.miberel.payments.core.data.structure.SheetViewContainer
import com.miberel.payments.core.modes.upi.model.data.structure.UPIPaymentResult
import com.miberel.payments.core.modes.upi.model.enums.PaymentResult
import com.miberel.payments.data.source.DatastoreKeys
import com.miberel.payments.network.PaymentsAPI
import com.miberel.payments.network.PaymentsAPIImpl
import datastore.DatastoreHelper
import listener.UpiEventListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the backend how the payment of the stored reference ended, asking again a few times while
 * it is pending, and hands the answer to [upiEventListener]; a failed request goes to [onFailure].
 */
class ResultSheet(
    private val onFailure: (String, Boolean) -> Unit,
    private val upiEventListener: UpiEventListener,
    private val activity: AppCompatActivity
) : BottomSheet() {

    /**
     * Holds the delayed retries on the main thread; dismiss clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var tries = 0

    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.setText(R.string.payments_checking)
        views.progress.visibility = android.view.View.VISIBLE
        // Reset so that each showing gets the full number of tries.
        tries = 0
        check()
    }

    private fun check() {
        // Read on every try, so each request uses whatever reference is stored at that moment.
        val reference = DatastoreHelper.fetch(DatastoreKeys.REFERENCE)
        val body = PaymentsAPI.buildReferenceJson(reference).toString().toRequestBody("application/json".toMediaTypeOrNull())
        PaymentsAPIImpl.paymentsAPI.checkUpiTransactionResult(body).enqueueCallback(object : Callback<UPIPaymentResult> {
            override fun onResponse(call: Call<UPIPaymentResult>, response: Response<UPIPaymentResult>) {
                if (!isShowing()) return
                val data = response.body()?.data
                // A null body, missing data or null status counts as pending, so it is retried
                // rather than treated as a failure; otherwise paymentStatus decides.
                val status = if (data?.status == null) PaymentResult.PENDING else data.paymentStatus
                when {
                    status == PaymentResult.COMPLETED -> {
                        dismiss()
                        // Falls back to the stored reference and to an amount of 0 when the answer
                        // omits them.
                        upiEventListener.onSuccess(activity, SheetViewContainer(data?.referenceId ?: reference, data?.transactionDate, data?.amount ?: 0f))
                    }
                    status == PaymentResult.FAILED -> {
                        dismiss()
                        upiEventListener.onFailure(activity)
                    }
                    // tries counts pending answers. The first three raise it to 1, 2 and 3, each
                    // below MAX_TRIES of 4, so a new check follows 3000 ms later. The fourth
                    // raises it to 4 and ends in onPending. That makes four requests at most, and
                    // a posted check is skipped if the sheet has closed.
                    ++tries < MAX_TRIES -> handler.postDelayed({ if (isShowing()) check() }, RETRY_DELAY_MS)
                    else -> {
                        dismiss()
                        upiEventListener.onPending(activity)
                    }
                }
            }

            override fun onFailure(call: Call<UPIPaymentResult>?, t: Throwable) {
                if (!isShowing()) return
                dismiss()
                onFailure(t.message ?: activity.getString(R.string.payments_failed_message), true)
            }
        })
    }

    override fun dismiss() {
        // Drops any queued retry so that no request starts after the sheet closes.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private companion object {
        const val MAX_TRIES = 4
        const val RETRY_DELAY_MS = 3000L
    }
}
