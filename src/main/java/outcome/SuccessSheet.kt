/*
 * Fills the sheet from the SheetViewContainer that the payment produced. Its single button
 * dismisses the sheet first and then calls onClose.
 */
package outcome

import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import com.miberel.payments.R
import com.miberel.payments.core.data.structure.SheetViewContainer

/** The payment went through: its transaction, date and amount; Done runs [onClose]. */
class SuccessSheet(private val viewContainer: SheetViewContainer, private val onClose: () -> Unit) : BottomSheet() {
    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.setText(R.string.payments_success_title)
        // A missing transaction id or date is shown as an empty string; the amount is passed to
        // the format as it is.
        views.message.text = activity.getString(
            R.string.payments_success_details,
            viewContainer.transactionId.orEmpty(), viewContainer.transactionDate.orEmpty(), viewContainer.transactionAmount
        )
        views.button(views.primary, activity.getString(R.string.payments_done)) { dismiss(); onClose() }
    }
}
