package com.microsoft.clarity.extensions

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.utils.extensions.gone as goneView
import `in`.miberel.gandalf.utils.extensions.setVisible
import `in`.miberel.gandalf.utils.extensions.visible as visibleView

/** GONE (the app's View.gone). */
fun View.gone() = goneView()

/** VISIBLE (the app's View.visible). */
fun View.visible() = visibleView()

/** VISIBLE when [condition], else GONE. */
fun View.visibleIf(condition: Boolean) = setVisible(condition)

/** A short toast with [message] over the fragment's screen. */
fun Fragment.showToast(message: String?) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
