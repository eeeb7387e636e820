package `in`.miberel.gandalf.utils.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Calls [phoneNumber]; the callers ask for CALL_PHONE first. (The dual-SIM helper
 * com.miberel.call.phone.CallPhone is still on build/not-built.txt.)
 */
fun Activity.dialNumber(phoneNumber: String?) {
    if (phoneNumber.isNullOrBlank()) return
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
}
