package com.microsoft.clarity.Ig

import android.app.Activity
import android.content.Intent
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity

/** The app's activity router (navigation module): the screen a flow goes on to. */
object ActivityRouter {
    /** After an e-commerce selfie: the e-commerce home, with the earlier screens cleared. */
    @JvmStatic
    fun b(activity: Activity): Intent =
        Intent(activity, EcomHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
