package outcome

import androidx.appcompat.app.AppCompatActivity
import base.BottomSheet
import com.miberel.payments.R

/** A step of the payment failed with [whatFailed]; the rider may retry when [canRetry], or close. */
class FailureSheet(
    private val whatFailed: String?,
    private val canRetry: Boolean,
    private val onClose: () -> Unit,
    private val onRetry: () -> Unit
) : BottomSheet() {
    override fun bind(activity: AppCompatActivity, views: Views) {
        views.title.setText(R.string.payments_failed_title)
        views.message.text = whatFailed ?: activity.getString(R.string.payments_failed_message)
        if (canRetry) views.button(views.primary, activity.getString(R.string.payments_retry)) { dismiss(); onRetry() }
        views.button(views.secondary, activity.getString(R.string.payments_close)) { dismiss(); onClose() }
    }
}
