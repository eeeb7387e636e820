package com.microsoft.clarity.Ig

import android.app.Activity
import android.content.Intent
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity

/** The app's activity starters (navigation module). */
object a {
    /** The e-commerce home (the rider's e-com orders), opened after the e-com selfie. */
    @JvmStatic
    fun b(activity: Activity): Intent = Intent(activity, EcomHomeActivity::class.java)
}
