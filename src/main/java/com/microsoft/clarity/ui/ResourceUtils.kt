package com.microsoft.clarity.ui

import androidx.annotation.StringRes
import bootstrap.ContextAttacher

/** The app's resources, read from the application context. */
object ResourceUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = ContextAttacher.getContext().getString(id)
}
