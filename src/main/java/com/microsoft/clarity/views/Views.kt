package com.microsoft.clarity.views

import android.view.View

/** Makes [view] visible. */
fun show(view: View) {
    view.visibility = View.VISIBLE
}
