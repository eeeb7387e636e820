package com.microsoft.clarity.Jg

import android.content.Context

/** The application context of the network module, handed over when the app attaches it. */
object AppContext {
    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun a(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun b(): Context? = context ?: bootstrap.ContextAttacher.getContext()
}
