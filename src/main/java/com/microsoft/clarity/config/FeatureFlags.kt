package com.microsoft.clarity.config

import config.RemoteConfigManager

/**
 * Feature flags: the app's remote-config values read by flag name, under the names the callers
 * use (k = is the flag on).
 */
class FeatureFlags private constructor() {
    private val config: RemoteConfigManager get() = RemoteConfigManager.getInstance()

    fun isEnabled(key: String): Boolean = config.getBoolean(key)
    fun isFeatureEnabled(key: String): Boolean = config.getBoolean(key)
    fun k(key: String): Boolean = config.getBoolean(key)
    fun getBoolean(key: String): Boolean = config.getBoolean(key)
    fun getLong(key: String): Long = config.getLong(key)
    fun getInt(key: String): Int = config.getLong(key).toInt()
    fun getDouble(key: String): Double = config.getDouble(key)
    fun getString(key: String): String = config.getString(key)
    fun getStringValue(key: String): String = config.getString(key)
    fun r(key: String): String = config.getString(key)
    fun p(key: String): Long = config.getLong(key)

    companion object {
        private val instance = FeatureFlags()

        @JvmStatic
        fun getInstance(): FeatureFlags = instance
    }
}
