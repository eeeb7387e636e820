package com.microsoft.clarity.Vn

import android.content.Context
import `in`.miberel.gandalf.utils.LocaleUtils

/** The app's language, under the names its screens call it by (the app's LocaleUtils). */
object k {
    /** The string [textId] in the app's language. */
    @JvmStatic
    fun c(textId: Int, context: Context): String = LocaleUtils.getLocalizedText(textId, context)

    /** The app language's locale. */
    @JvmStatic
    fun b() = LocaleUtils.getCurrentLocale()

    /** The app's language. */
    @JvmStatic
    fun d(context: Context?) = LocaleUtils.getAppLocale2(context)

    /** The app language's name. */
    @JvmStatic
    fun e(context: Context) = LocaleUtils.getAppLocaleName(context)

    /** [context] in the app's language. */
    @JvmStatic
    fun h(context: Context) = LocaleUtils.withAppLocale(context)
}
