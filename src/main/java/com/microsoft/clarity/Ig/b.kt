package com.microsoft.clarity.Ig

import androidx.fragment.app.Fragment
import com.microsoft.clarity.qcflow.InlineFragmentFactory

/** The app's screen factory (navigation module): the fragment each flow opens next. */
object b {
    /** The handover of the exchange's forward order [awb], verified with [otp]. */
    @JvmStatic
    fun e(awb: String, otp: String): Fragment? = InlineFragmentFactory.create(awb, otp)
}
