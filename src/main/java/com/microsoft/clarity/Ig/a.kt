package com.microsoft.clarity.Ig

import android.app.Activity
import android.content.Intent

/** The app's activity router (navigation module): the screen a flow goes on to. */
object a {
    /**
     * After an e-commerce selfie: the e-commerce home, with the earlier screens cleared; null when
     * that screen is not in the app.
     */
    @JvmStatic
    fun b(activity: Activity): Intent? {
        val intent = Intent().setClassName(activity, "com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent.takeIf { activity.packageManager.resolveActivity(it, 0) != null }
    }
}
