/*
 * Shows the amount and one button per UPI app, each launching the intent that InitReferenceSheet
 * registered for this reference. Cancel closes the sheet. If the sheet is still open after five
 * minutes, the listener hears onTimeout, and dismiss stops that timer.
 */
package sheets

import android.os.CountDownTimer
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import chooser.UpiAppChooser
import com.miberel.payments.R
import com.miberel.payments.core.modes.upi.model.enums.UPIApp
import listener.UpiEventListener

/**
 * The amount to pay and the UPI apps to pay it with; the request runs out after a few minutes.
 */
class UpiAmountSheet(
    private val upiEventListener: UpiEventListener,
    private val upiAmount: Float,
    private val sheetTitle: String,
    private val reference: String,
    private val upiApps: List<UPIApp>
) : BottomSheet() {

    private var timer: CountDownTimer? = null

    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.text = sheetTitle
        views.message.text = activity.getString(R.string.payments_pay_amount, upiAmount)
        // With no intent registered for the reference, neither the app buttons nor the any-app
        // button appear; only Cancel is shown.
        val intent = UpiAppChooser.intentFor(reference)
        if (intent != null) {
            upiApps.forEach { app ->
                val button = Button(activity)
                button.text = app.appName
                button.setCompoundDrawablesWithIntrinsicBounds(app.resourceId, 0, 0, 0)
                button.setOnClickListener { upiEventListener.launchUpiApp(app, intent) }
                views.options.addView(button)
            }
            // Passes null in place of an app, unlike the per-app buttons.
            views.button(views.primary, activity.getString(R.string.payments_any_upi_app)) { upiEventListener.launchUpiApp(null, intent) }
        }
        views.button(views.secondary, activity.getString(R.string.payments_cancel)) { dismiss(); upiEventListener.onCancel() }
        // The tick interval equals the whole span, so only onFinish matters. It fires once after 5
        // × 60 × 1000 = 300000 ms.
        timer = object : CountDownTimer(TIMEOUT_MS, TIMEOUT_MS) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() {
                // Skipped once the sheet has closed; the sheet does not dismiss itself here.
                if (isShowing()) upiEventListener.onTimeout()
            }
        }.start()
    }

    override fun dismiss() {
        timer?.cancel()
        timer = null
        super.dismiss()
    }

    private companion object {
        const val TIMEOUT_MS = 5 * 60 * 1000L
    }
}
