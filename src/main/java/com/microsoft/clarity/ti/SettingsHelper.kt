package com.microsoft.clarity.ti

/**
 * The app's static settings helper. The events it logs go to the analytics facade
 * (com.microsoft.clarity.ri.b); k() is the settings store (the app's key-value store's file).
 */
object SettingsHelper {
    /** Logs the event [name]. */
    @JvmStatic
    fun G(name: String) = analytics.Analytics.logEvent(name)

    /** Logs the event [name] with [params]. */
    @JvmStatic
    fun F(name: String, params: Map<String, *>) = analytics.Analytics.logEvent(name, params)

    /** The core backend's host as the network-config screen set it; "" when not set. */
    @JvmStatic
    fun j(context: android.content.Context?): String = context?.let { config.UrlConfig.frodoUrl(it) } ?: ""

    @JvmStatic
    fun k(): Store = Store

    /** The name of the backend configuration the network-config screen chose ("Production" or a dev one). */
    @JvmStatic
    fun v(): String = bp.SharedPrefsUtil.getConfigName(null)

    /** The core backend's host, where the policy pages are served (as [j]). */
    @JvmStatic
    fun h(context: android.content.Context?): String = j(context)

    /** Marks that the default language (English) was applied at first start. */
    @JvmStatic
    fun E(applied: Boolean) = Store.C("IS_DEFAULT_LANGUAGE_SET", applied)

    /** Whether the default language was applied already (E). */
    @JvmStatic
    fun l(context: android.content.Context?): Boolean = Store.d("IS_DEFAULT_LANGUAGE_SET")

    /** Stores whether partial-delivery quantities may be fractional (remote config PARTIAL_DELIVERY_QTY_FLOAT). */
    @JvmStatic
    fun H(enabled: Boolean) = Store.C("PARTIAL_DELIVERY_QTY_FLOAT", enabled)

    /** Whether partial-delivery quantities may be fractional (H). */
    @JvmStatic
    fun o(context: android.content.Context?): Boolean = Store.d("PARTIAL_DELIVERY_QTY_FLOAT")

    /**
     * How often the location inspector looks at the last fix, which is also the age at which a fix
     * is sent again, in ms (remote config; bike-taxi mode has its own value); 300_000 when unset.
     */
    @JvmStatic
    fun m(isBikeTaxi: Boolean): Long = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        .getLong(if (isBikeTaxi) "BIKE_TAXI_LOC_INSPECTOR_FREQ" else "LOC_INSPECTOR_FREQ").takeIf { it > 0 } ?: 300_000L

    /** Whether an alert sound would be heard: the phone's ringer is on (not silent or vibrate only). */
    @JvmStatic
    fun z(context: android.content.Context): Boolean =
        (context.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager).ringerMode ==
            android.media.AudioManager.RINGER_MODE_NORMAL

    /** The settings under the names its callers use: the app's key-value store (a). */
    object Store {
        fun C(key: String, value: Boolean) = PreferenceStore.q(key, value)
        fun d(key: String): Boolean = PreferenceStore.b(key)
    }
}
