package com.microsoft.clarity.utils

import java.util.Locale

/** The locale of the app's language (the app's LocaleUtils). */
object LanguageNames {
    @JvmStatic
    fun getLocale(): Locale = `in`.miberel.gandalf.utils.LocaleUtils.getCurrentLocale()
}
