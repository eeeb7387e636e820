package com.microsoft.clarity.views

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Hides [view]: gone (no space kept) or invisible. */
    @JvmStatic
    fun hide(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.INVISIBLE
    }
}
