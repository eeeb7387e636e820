package com.microsoft.clarity.views

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.utils.extensions.hide as appHide
import `in`.miberel.gandalf.utils.extensions.show as appShow

// The app's view helpers (utils.extensions) under the names the slot screens use.

fun View.show() = appShow()

fun View.hide() = appHide()

/** Shown when [visible], else gone. */
fun View.setVisibilityIf(visible: Boolean) = if (visible) appShow() else appHide()

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
