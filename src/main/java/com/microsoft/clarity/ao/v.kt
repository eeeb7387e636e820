package com.microsoft.clarity.ao

import androidx.fragment.app.Fragment

/** Fragment toast helpers (ToastUtils) as statics. */
object v {
    /** A short toast. */
    @JvmStatic fun f(fragment: Fragment, message: String?) = fragment.f(message)

    /** A toast of [duration]. */
    @JvmStatic fun e(fragment: Fragment, message: String?, duration: Int) = fragment.e(message, duration)

    /** True while [fragment] is added to a live activity. */
    @JvmStatic fun a(fragment: Fragment): Boolean {
        val activity = fragment.activity
        return fragment.isAdded && !fragment.isDetached && activity != null && !activity.isFinishing && !activity.isDestroyed
    }
}
