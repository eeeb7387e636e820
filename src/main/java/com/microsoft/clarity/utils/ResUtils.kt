package com.microsoft.clarity.utils

/** The app's string resources. */
object ResUtils {
    @JvmStatic
    fun getString(res: Int): String = `in`.miberel.gandalf.utils.extensions.appContext().getString(res)
}
