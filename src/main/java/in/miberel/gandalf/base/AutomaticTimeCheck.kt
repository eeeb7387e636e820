package `in`.miberel.gandalf.base

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import `in`.miberel.gandalf.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The time-settings check of timeSettingsCheck/onCreateSettingsCheck: when the phone does not take its date
 * and time from the network, asks the rider to turn that on in the date settings and suspends until the
 * dialog closes. Returns at once when automatic time is on.
 */
suspend fun BaseActivity.checkTimeSettings() {
    if (Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 0) == 1) return
    withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val dialog = AlertDialog.Builder(this@checkTimeSettings)
                .setTitle(R.string.rest_time_settings_title)
                .setMessage(R.string.rest_time_settings_message)
                .setCancelable(false)
                .setPositiveButton(R.string.rest_time_settings_open) { _, _ ->
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
                .setOnDismissListener { if (continuation.isActive) continuation.resume(Unit) }
                .show()
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
