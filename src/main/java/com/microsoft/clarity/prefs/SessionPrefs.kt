package com.microsoft.clarity.prefs

/** The app's session flags (the app_preferences file of [com.microsoft.clarity.ti.PreferenceStore]), under the name the profile's logout uses. */
object SessionPrefs {
    @JvmStatic
    fun getInstance(): SessionPrefs = this

    fun putBoolean(key: String, value: Boolean) = com.microsoft.clarity.ti.PreferenceStore.q(key, value)
}
