package com.microsoft.clarity.On

import android.view.View
import android.view.ViewGroup

/** View helpers as statics: safe click, show, hide, enable. */
object ViewHelpers {
    /** A click listener that ignores repeated taps. */
    @JvmStatic fun d(view: View, block: () -> Unit) = view.d(block)

    /** VISIBLE. */
    @JvmStatic fun e(view: View) {
        view.visibility = View.VISIBLE
    }

    /** GONE. */
    @JvmStatic fun b(view: View) {
        view.visibility = View.GONE
    }

    /** Enables or disables [view] and everything inside it. */
    @JvmStatic fun c(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) for (k in 0 until view.childCount) c(view.getChildAt(k), enabled)
    }
}
