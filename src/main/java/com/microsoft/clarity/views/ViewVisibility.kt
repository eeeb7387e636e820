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

    /** Shows [view] when [visible] is true, else hides it (gone); a null leaves it hidden. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }
}
