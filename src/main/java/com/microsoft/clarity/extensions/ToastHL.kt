package com.microsoft.clarity.extensions

import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.utils.extensions.toast as appToast

/** A short toast from a fragment: the app's own Fragment.toast, by the name the cash-deposit screens import. */
fun Fragment.toast(message: String?) = appToast(message)
