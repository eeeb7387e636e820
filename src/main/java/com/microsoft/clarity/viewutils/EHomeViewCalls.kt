package com.microsoft.clarity.viewutils

import android.view.View
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.utils.extensions.gone as appGone
import `in`.miberel.gandalf.utils.extensions.showToast as appShowToast

// The app's view helpers (utils.extensions) under the names the e-com scanner uses.

fun View.gone() = appGone()

fun Fragment.showToast(message: String?) = appShowToast(message)
