package com.microsoft.clarity.storage

import android.content.Context

/** Sign-in flow settings. */
object OnboardingPreferences {
    private fun prefs(context: Context) = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** After a sign-out (IS_LOGIN_CLICKED) the flow opens on the login screen instead of the welcome screen. */
    @JvmStatic
    fun shouldStartWithLogin(context: Context): Boolean = prefs(context).getBoolean("IS_LOGIN_CLICKED", false)

    @JvmStatic
    fun isLanguagePromptShown(context: Context): Boolean = prefs(context).getBoolean("IS_LANGUAGE_PROMPT_SHOWN", false)

    @JvmStatic
    fun setLanguagePromptShown(shown: Boolean) {
        prefs(bootstrap.ContextAttacher.getContext()).edit().putBoolean("IS_LANGUAGE_PROMPT_SHOWN", shown).apply()
    }
}
