package com.microsoft.clarity.utils

import android.webkit.URLUtil
import `in`.miberel.gandalf.utils.ResourceHelper

/** Text checks (the same as [ResourceHelper]'s) and a web-address check. */
object StringUtils {
    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = ResourceHelper.isNotEmpty(text)

    @JvmStatic
    fun isValid(text: String?): Boolean = ResourceHelper.isValid(text)

    /** True for an http(s) address. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
}
