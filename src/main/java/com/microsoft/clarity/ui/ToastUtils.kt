package com.microsoft.clarity.ui

import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.utils.extensions.toast

/** Toasts from a fragment. */
object ToastUtils {
    /** A short toast (nothing once the fragment is detached). */
    @JvmStatic
    fun showToast(fragment: Fragment, message: String?) = fragment.toast(message)
}
