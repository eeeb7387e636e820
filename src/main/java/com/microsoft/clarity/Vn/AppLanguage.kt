package com.microsoft.clarity.Vn

import android.content.Context
import `in`.miberel.gandalf.core.coreConstants.AppLocale
import `in`.miberel.gandalf.utils.LocaleUtils

/** The app's language, under the names its screens call it by (the app's LocaleUtils). */
object AppLanguage {
    /** The string [textId] in the app's language. */
    @JvmStatic
    fun c(textId: Int, context: Context): String = LocaleUtils.getLocalizedText(textId, context)

    /** The app language's locale. */
    @JvmStatic
    fun b() = LocaleUtils.getCurrentLocale()

    /** The app's language (stored by LocaleUtils; the same five values as AppLocale). */
    @JvmStatic
    fun d(context: Context?): AppLocale = AppLocale.valueOf(LocaleUtils.getAppLocale2(context).name)

    /** The app language's name. */
    @JvmStatic
    fun e(context: Context) = LocaleUtils.getAppLocaleName(context)

    /** [context] in the app's language. */
    @JvmStatic
    fun h(context: Context) = LocaleUtils.withAppLocale(context)

    /** Makes [locale] the app's language (stored and applied to [context]). */
    @JvmStatic
    fun i(context: Context, locale: AppLocale) {
        LocaleUtils.applyAppLocale(context, LocaleUtils.AppLocale.valueOf(locale.name))
    }
}
