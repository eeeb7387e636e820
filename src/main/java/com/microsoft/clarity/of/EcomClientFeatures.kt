package com.microsoft.clarity.of

import android.app.Activity
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.analytics.AnalyticsHelper

/**
 * Client-specific features of the reverse order screen: the clients that have one are kept in the
 * key-value store (ECOM_FEATURE_CLIENTS), with the feature switch ECOM_CLIENT_FEATURE_ENABLED.
 */
object EcomClientFeatures {
    private const val CLIENTS_KEY = "ECOM_FEATURE_CLIENTS"
    private const val ENABLED_KEY = "ECOM_CLIENT_FEATURE_ENABLED"

    /** Whether [clientId] (the order's client name) has the feature; names compare ignoring case. */
    @JvmStatic
    fun d(clientId: String): Boolean =
        PreferenceStore.n(CLIENTS_KEY, emptySet()).orEmpty().any { it.equals(clientId, ignoreCase = true) }

    @JvmStatic
    fun e(): Boolean = PreferenceStore.b(ENABLED_KEY)

    /** Starts the client feature for this screen: recorded against the app's id and the screen. */
    @JvmStatic
    fun c(activity: Activity, appId: String) {
        AnalyticsHelper.logEvent(
            "E_CLIENT_FEATURE_STARTED",
            mapOf("app_id" to appId, "screen" to activity.javaClass.simpleName)
        )
    }
}
