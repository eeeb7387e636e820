package com.microsoft.clarity.ao

import android.view.View

/** The visibility helpers as statics (for Java and qualified calls). */
object VisibilityUtils {
    /** VISIBLE. */
    @JvmStatic fun d(view: View?) { view?.d() }
    /** GONE. */
    @JvmStatic fun b(view: View?) { view?.b() }
    /**
     * The call form of `b(view, gone = ...)` with its default mask: bit 1 set means [gone] was
     * not given (GONE); otherwise GONE when [gone], else INVISIBLE.
     */
    @JvmStatic fun b(view: View?, gone: Boolean, mask: Int, marker: Any?) {
        if (mask and 1 != 0) b(view) else a(view, gone)
    }
    /** GONE when [gone] (the default), else INVISIBLE. */
    @JvmStatic @JvmOverloads fun a(view: View?, gone: Boolean = true) { view?.a(gone) }
    /** VISIBLE when [show], else GONE. */
    @JvmStatic fun c(view: View?, show: Boolean) { view?.c(show) }
}
