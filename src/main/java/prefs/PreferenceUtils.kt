/*
 * Stores the locale under its enum constant's name and reads it back by matching that name.
 */
package prefs

import android.content.Context
import `in`.miberel.gandalf.utils.LocaleUtils

/** The app's language setting, in the "app_settings" SharedPreferences; none stored reads as NONE. */
object PreferenceUtils {
    private fun prefs(context: Context) = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getAppLocale(context: Context?): LocaleUtils.AppLocale {
        val name = context?.let { prefs(it).getString("APP_LOCALE", null) } ?: return LocaleUtils.AppLocale.NONE
        // A stored name that matches no constant, for example one saved before a constant was
        // renamed, also reads as NONE.
        return LocaleUtils.AppLocale.values().firstOrNull { it.name == name } ?: LocaleUtils.AppLocale.NONE
    }

    @JvmStatic
    fun setAppLocale(context: Context, locale: LocaleUtils.AppLocale) {
        // apply writes to disk asynchronously, so the call returns before the value is saved.
        prefs(context).edit().putString("APP_LOCALE", locale.name).apply()
    }
}
