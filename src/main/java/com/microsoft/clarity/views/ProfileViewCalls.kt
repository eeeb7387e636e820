package com.microsoft.clarity.views

import android.view.View

/** Hides the view without keeping its space. */
fun View.makeGone() {
    visibility = View.GONE
}
