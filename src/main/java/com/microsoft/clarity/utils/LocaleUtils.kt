package com.microsoft.clarity.utils

import android.content.Context
import `in`.miberel.gandalf.core.coreConstants.AppLocale

object LocaleUtils {
    /** The language the rider chose for the app (NONE before any choice). */
    @JvmStatic
    fun getAppLocale(context: Context): AppLocale =
        AppLocale.valueOf(`in`.miberel.gandalf.utils.LocaleUtils.getAppLocale2(context).name)
}
