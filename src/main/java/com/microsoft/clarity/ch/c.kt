/*
 * Hides the view and drops its layout space (GONE).
 */
package com.microsoft.clarity.ch

import android.view.View

/** GONE. */
fun View.c() {
    visibility = View.GONE
}
