package com.microsoft.clarity.locale

import android.content.Context

/** The app language as the settings screen shows it. */
object LocaleHelper {
    /** The name of the language the rider chose for the app (English before any choice). */
    fun getLanguageName(context: Context): String = `in`.miberel.gandalf.utils.LocaleUtils.getAppLocaleName(context)
}
