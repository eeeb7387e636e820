/*
 * Places a direct phone call by handing PermissionWrapper the CALL_PHONE permission and a callback
 * that builds and starts an ACTION_CALL intent.
 */
package com.miberel.call.phone.structure

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.miberel.permissions.constructs.data.PermissionWrapper

class CallingPhoneUtility {
    fun callPhoneWithPermissionCheck(slot: Int?, activity: Activity, phoneNumber: String) {
        PermissionWrapper.Builder(activity, arrayOf("android.permission.CALL_PHONE")) {
            // Uri.encode escapes characters such as '#' and spaces, so the whole number survives
            // inside the tel: URI.
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phoneNumber)))
            // Selects the SIM slot on dual-SIM devices when one is given
            slot?.let { intent.putExtra("com.android.phone.extra.slot", slot) }
            activity.startActivity(intent)
        }.execute()
    }
}
