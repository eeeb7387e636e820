package com.microsoft.clarity.helpers

import android.app.Application
import android.content.Context
import bootstrap.ContextAttacher

/** Makes the application reachable app-wide (ContextAttacher) from any of its contexts. */
object AppContextHelper {
    @JvmStatic
    fun attach(context: Context?) {
        (context?.applicationContext as? Application)?.let { ContextAttacher.attach(it) }
    }
}
