/*
 * Starts a UPI payment and reports how the request ended. On bind the sheet shows a preparing
 * state and posts the payment body for the chosen amount. A returned reference is stored in the
 * datastore, where ResultSheet reads it. Any UPI intent is registered under that reference with
 * UpiAppChooser, which UpiAmountSheet queries. Each outcome dismisses the sheet before its
 * callback runs.
 */
package sheets

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import chooser.UpiAppChooser
import com.miberel.network.api.sync.enqueueCallback
import com.miberel.payments.R
import com.miberel.payments.core.data.api.PaymentConfig
import com.miberel.payments.core.modes.upi.model.data.structure.UPICallInitiate
import com.miberel.payments.data.source.DatastoreKeys
import com.miberel.payments.network.PaymentsAPIImpl
import datastore.DatastoreHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the backend to start a UPI payment of the config's amount; its reference (kept in the
 * datastore) goes to [onReferenceReceived], a failure to [onFailure].
 */
class InitReferenceSheet(
    private val config: PaymentConfig,
    private val onReferenceReceived: (String) -> Unit,
    private val onFailure: (String, Boolean) -> Unit
) : BottomSheet() {

    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.text = config.title
        views.message.setText(R.string.payments_preparing)
        views.progress.visibility = android.view.View.VISIBLE
        config.dynamicIsland.let { views.header.addView(it.inflate(LayoutInflater.from(activity), views.header)) }
        // The UPI amount wins. With upiConfig null and originalAmount 250f the body is built for
        // 250, and with both missing it is built for 0.
        val amount = config.upiConfig?.upiAmount ?: config.originalAmount ?: 0f
        val body = config.paymentBody.getJSONParams(amount).toRequestBody("application/json".toMediaTypeOrNull())
        PaymentsAPIImpl.paymentsAPI.initiateUPITransaction(body).enqueueCallback(object : Callback<UPICallInitiate> {
            override fun onResponse(call: Call<UPICallInitiate>, response: Response<UPICallInitiate>) {
                val answer = response.body()
                val reference = answer?.referenceId
                // Also reached when response.body() is null. The server's message is preferred
                // over the stock failure text.
                if (reference == null) {
                    dismiss()
                    onFailure(answer?.message ?: activity.getString(R.string.payments_failed_message), true)
                    return
                }
                // Saved before the callback so that a following status check finds this reference.
                DatastoreHelper.save(DatastoreKeys.REFERENCE, reference)
                answer.upiIntent?.let { UpiAppChooser.register(reference, it) }
                dismiss()
                onReferenceReceived(reference)
            }

            // A transport error is not retried; its message, or the stock text, goes to onFailure.
            override fun onFailure(call: Call<UPICallInitiate>?, t: Throwable) {
                dismiss()
                onFailure(t.message ?: activity.getString(R.string.payments_failed_message), true)
            }
        })
    }
}
