/*
 * Shows a fixed failure title and message and two buttons. Each button dismisses the sheet before
 * it runs its callback. Unlike FailureSheet, this sheet always offers retry and never shows a
 * custom message.
 */
package outcome

import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import com.miberel.payments.R

/** The backend reported the payment failed; the rider may pay again or close. */
class GenericFailureSheet(private val onClose: () -> Unit, private val onRetry: () -> Unit) : BottomSheet() {
    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.setText(R.string.payments_failed_title)
        views.message.setText(R.string.payments_failed_message)
        views.button(views.primary, activity.getString(R.string.payments_retry)) { dismiss(); onRetry() }
        views.button(views.secondary, activity.getString(R.string.payments_close)) { dismiss(); onClose() }
    }
}
