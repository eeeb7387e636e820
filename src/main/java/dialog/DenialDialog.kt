/*
 * Shows an AlertDialog with a DenialContext's title and message. Cancel just closes the dialog. OK
 * calls onAction, first opening the system's details screen for this app's package when the view
 * type is PermanentDenialViewType.
 */
package dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import denial.DenialContext
import viewtype.DenialViewType
import viewtype.PermanentDenialViewType

/** Explains a denied permission; after a permanent denial its button opens the app's settings. */
object DenialDialog {
    @JvmStatic
    fun show(activity: Activity, viewType: DenialViewType, denialContext: DenialContext, onAction: () -> Unit) {
        // A finishing activity gets no dialog, so onAction never runs then.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(denialContext.titleRes)
            .setMessage(denialContext.messageRes)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (viewType == PermanentDenialViewType) {
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                }
                onAction()
            }
            .show()
    }
}
