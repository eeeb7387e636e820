package com.microsoft.clarity.config

import android.content.Context

/** App settings the welcome screen reads and sets. */
object AppConfig {
    /** The delivery backend's host as the network-config screen set it; "" when not set. */
    @JvmStatic
    fun getHobbitUrl(context: Context?): String = context?.let { config.UrlConfig.hobbitUrl(it) } ?: ""

    /** Marks that the rider has started signing in. */
    @JvmStatic
    fun setLoginFlowActive(active: Boolean) = preferences().putBoolean("IS_LOGIN_FLOW_ACTIVE", active)

    /** The app's key-value store. */
    @JvmStatic
    fun preferences(): com.microsoft.clarity.ti.PreferenceStore = com.microsoft.clarity.ti.PreferenceStore
}
