package com.microsoft.clarity.viewutils

import android.view.View
import `in`.miberel.gandalf.utils.extensions.hide as appHide
import `in`.miberel.gandalf.utils.extensions.show as appShow

// The app's view helpers (utils.extensions) under the names the slot screens use.

fun View.show() = appShow()

fun View.hide() = appHide()
