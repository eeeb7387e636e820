package com.microsoft.clarity.ui

import android.view.View
import `in`.miberel.gandalf.utils.extensions.hide

/**
 * GONE: the manual seller-delivery screen calls it as the counterpart of views.show (its buttons
 * and summary button are hidden with it).
 */
fun View.setVisible() = hide()
