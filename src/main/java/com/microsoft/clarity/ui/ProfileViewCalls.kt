package com.microsoft.clarity.ui

import android.view.View
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.utils.extensions.toast as appToast

/** Hides the view: gone (no space kept) or invisible. */
fun View.isGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

/** Shows the view. */
fun View.isVisible() {
    visibility = View.VISIBLE
}

/** A short toast from the fragment. */
fun Fragment.toast(message: String?) = appToast(message)
