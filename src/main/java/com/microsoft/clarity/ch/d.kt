/*
 * Shows the view again (VISIBLE), the counterpart of c.
 */
package com.microsoft.clarity.ch

import android.view.View

/** VISIBLE. */
fun View.d() {
    visibility = View.VISIBLE
}
