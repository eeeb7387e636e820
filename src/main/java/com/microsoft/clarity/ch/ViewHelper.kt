package com.microsoft.clarity.ch

import android.view.View

/** Visibility helpers as statics (ViewHelper / ViewVisibility). */
object ViewHelper {
    /** VISIBLE. */
    @JvmStatic fun e(view: View?) { view?.visibility = View.VISIBLE }
    /** GONE. */
    @JvmStatic fun c(view: View?) { view?.visibility = View.GONE }
}
