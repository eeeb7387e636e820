/*
 * Gives out one main-looper Handler, created lazily on first use.
 */
package com.microsoft.clarity.ao

import android.os.Handler
import android.os.Looper

/** The main thread's Handler. */
object MainHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun b(): Handler = handler
}
