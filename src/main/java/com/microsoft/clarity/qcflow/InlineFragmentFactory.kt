package com.microsoft.clarity.qcflow

import androidx.fragment.app.Fragment
import com.miberel.gandalf.ecom.forward.features.handover.HandoverFragment

/**
 * The screen that follows a reverse pickup whose exchange (forward) order was found: the forward
 * order's handover, verified with the same OTP.
 */
object InlineFragmentFactory {
    fun create(awbNumber: String, otp: String): Fragment? = HandoverFragment.createInstance(awbNumber, otp)

    fun getFragment(awbNumber: String, otp: String): Fragment? = create(awbNumber, otp)
}
