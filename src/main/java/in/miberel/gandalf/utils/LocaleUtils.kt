/*
 * Maps the app's own language choices to java.util.Locale and builds Android contexts whose
 * resources resolve in a chosen locale. The stored choice is read and written through
 * PreferenceUtils, and withAppLocale feeds it through applyAppLocale. applyAppLocale saves the
 * locale and then builds a context for it. That context step also changes the JVM default locale,
 * so any later locale-dependent formatting in the process follows it too.
 */
package `in`.miberel.gandalf.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.StringRes
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.getString
import prefs.PreferenceUtils
import java.util.Locale

object LocaleUtils {

    /**
     * HING maps to English with the India region; NONE has no locale of its own.
     */
    enum class AppLocale {
        EN,
        HI,
        KN,
        HING,
        NONE
    }

    /**
     * Convert AppLocale to Java Locale
     */
    @JvmStatic
    fun toLocale(locale: AppLocale?) = when (locale) {
        // A null value and NONE both fall through to plain English.
        AppLocale.EN -> Locale("en")
        AppLocale.HING -> Locale("en", "IN")
        AppLocale.KN -> Locale("kn")
        AppLocale.HI -> Locale("hi")
        else -> Locale("en")
    }

    /**
     * Get current system locale
     */
    @JvmStatic
    fun getCurrentLocale(): Locale {
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RiderApp.getInstance().resources.configuration.locales[0]
        } else {
            RiderApp.getInstance().resources.configuration.locale
        }
    }

    /**
     * Get text in English
     */

    @JvmStatic
    fun getLocalizedText(@StringRes textId: Int, context: Context): String {
        // Copies the configuration so the context's own resources are left untouched.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale("en"))

        val localizedContext = context.createConfigurationContext(config)
        return localizedContext.getText(textId).toString()
    }

    /**
     * Get stored app locale
     */
    @JvmStatic
    fun getAppLocale2(c: Context?): AppLocale = PreferenceUtils.getAppLocale(c)


    /**
     * Get app language name fro app locale
     */
    @JvmStatic
    fun getAppLocaleName(c: Context): String {
        // The language name is looked up through getString, so it appears in the current resource
        // locale and not in the stored one.
        return when (PreferenceUtils.getAppLocale(c)) {
            LocaleUtils.AppLocale.HING -> R.string.hinglish.getString()
            LocaleUtils.AppLocale.KN -> R.string.kannada.getString()
            LocaleUtils.AppLocale.HI -> R.string.hindi.getString()
            else -> R.string.english.getString()
        }
    }


    /**
     * Get text in a specific locale
     */
    @JvmStatic
    fun getTextForLocale(
        locale: Locale?,
        @StringRes textId: Int,
        context: Context
    ): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        val localizedContext = context.createConfigurationContext(config)
        return localizedContext.getText(textId).toString()
    }
    /**
     * Apply stored app locale to context
     */
    @JvmStatic
    fun withAppLocale(c: Context): Context {
        // Re-saves the locale it has just read, because applyAppLocale always saves first.
        val appLocale = getAppLocale2(c)
        return applyAppLocale(c, appLocale)
    }


    /**
     * Save app locale and apply it to context.
     */
    @JvmStatic
    fun applyAppLocale(c: Context, appLocale: AppLocale): Context {
        saveAppLocale(c, appLocale)
        return createLocalizedContext(c, appLocale)
    }


    /**
     * Create a localized context.
     */
    private fun createLocalizedContext(context: Context, locale: AppLocale): Context {
        val targetLocale = toLocale(locale)
        // Changes the default for the whole process, not only for the returned context.
        Locale.setDefault(targetLocale)

        val resources = context.resources
        val configuration = Configuration(resources.configuration)

        configuration.setLocale(targetLocale)

        return context.createConfigurationContext(configuration)
    }

    private fun saveAppLocale(context: Context, locale: AppLocale) {
        PreferenceUtils.setAppLocale(context, locale)
    }
}
