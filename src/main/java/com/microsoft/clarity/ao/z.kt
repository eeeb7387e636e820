package com.microsoft.clarity.ao

import android.view.View

/** The visibility helpers as statics (for Java and qualified calls). */
object z {
    /** VISIBLE. */
    @JvmStatic fun d(view: View?) { view?.d() }
    /** GONE. */
    @JvmStatic fun b(view: View?) { view?.b() }
    /** GONE when [gone], else INVISIBLE. */
    @JvmStatic fun a(view: View?, gone: Boolean) { view?.a(gone) }
    /** VISIBLE when [show], else GONE. */
    @JvmStatic fun c(view: View?, show: Boolean) { view?.c(show) }
}
