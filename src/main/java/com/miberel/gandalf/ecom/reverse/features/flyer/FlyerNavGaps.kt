package com.miberel.gandalf.ecom.reverse.features.flyer

import androidx.fragment.app.Fragment
import com.microsoft.clarity.qcflow.InlineFragmentFactory

// The flyer scanner's entry of the app's screen factory (Ig.b), beside the screen that calls it.

/** The handover of the exchange's forward order [awb], verified with [otp]. */
fun com.microsoft.clarity.Ig.b.e(awb: String, otp: String): Fragment? = InlineFragmentFactory.create(awb, otp)
