/*
 * Shows that the payment is still pending and offers two buttons, each of which closes the sheet
 * and then calls its own callback.
 */
package sheets

import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import com.miberel.payments.R

/** The bank has not confirmed the payment yet: check again, or close. */
class PendingSheet(private val onCheckPayment: () -> Unit, private val onCancel: () -> Unit) : BottomSheet() {
    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.setText(R.string.payments_pending_title)
        views.message.setText(R.string.payments_pending_message)
        // The sheet is gone before the callback runs, so the callback may open another sheet.
        views.button(views.primary, activity.getString(R.string.payments_check_status)) { dismiss(); onCheckPayment() }
        views.button(views.secondary, activity.getString(R.string.payments_close)) { dismiss(); onCancel() }
    }
}
