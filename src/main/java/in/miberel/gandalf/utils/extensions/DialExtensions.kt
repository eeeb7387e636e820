package `in`.miberel.gandalf.utils.extensions

import android.app.Activity
import com.miberel.call.phone.CallPhone

/** Calls [phoneNumber] through the app's phone helper (it asks for the call permissions first). */
fun Activity.dialNumber(phoneNumber: String?) {
    if (phoneNumber.isNullOrBlank()) return
    CallPhone.instance.dialNumber(this, phoneNumber)
}
