package `in`.miberel.gandalf.utils.extensions

import android.app.Activity
import com.miberel.call.phone.CallPhone

/**
 * Calls [phoneNumber] through the call library: it asks for the call permissions, offers the SIMs
 * to call from on a dual-SIM phone, and falls back to the dialer when it can't place the call.
 */
fun Activity.dialNumber(phoneNumber: String?) {
    if (phoneNumber.isNullOrBlank()) return
    CallPhone.instance.dialNumber(this, phoneNumber)
}
