package com.microsoft.clarity.util

import android.content.Context

/** Opens a web address in a custom tab (the app's WebUtils). */
object UrlUtils {
    fun openUrl(context: Context, url: String) = `in`.miberel.gandalf.utils.openUrl(context, url)
}
