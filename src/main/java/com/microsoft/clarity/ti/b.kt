package com.microsoft.clarity.ti

/**
 * The app's static settings helper. The events it logs go to the analytics facade
 * (com.microsoft.clarity.ri.b); k() is the settings store (the app's key-value store's file).
 */
object b {
    /** Logs the event [name]. */
    @JvmStatic
    fun G(name: String) = com.microsoft.clarity.ri.b.G(name)

    /** Logs the event [name] with [params]. */
    @JvmStatic
    fun F(name: String, params: Map<String, *>) = com.microsoft.clarity.ri.b.F(name, params)

    /** The core backend's host as the network-config screen set it; "" when not set. */
    @JvmStatic
    fun j(context: android.content.Context?): String = context?.let { config.UrlConfig.frodoUrl(it) } ?: ""

    @JvmStatic
    fun k(): Store = Store

    /** The settings: the app's key-value store's file (a.PREFS_NAME). */
    object Store {
        private val sp get() = bootstrap.ContextAttacher.getContext()
            .getSharedPreferences("app_preferences", android.content.Context.MODE_PRIVATE)

        fun C(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
        fun d(key: String): Boolean = sp.getBoolean(key, false)
    }
}
