/*
 * Wraps one SharedPreferences file, which Builder.build opens by package name and mode. build
 * stores the result as the shared instance that every companion helper reads and writes. build
 * must run before any static accessor: instance is lateinit, so reading it earlier throws
 * UninitializedPropertyAccessException. Boolean reads default to false, and writes go through
 * apply, so they are saved asynchronously.
 */
package config

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value configuration: a SharedPreferences file named by the package name that the
 * Builder is given (RiderApp builds it in onCreate). bp., preferences. and prefs.AppConfig are the
 * same store.
 */
class AppConfig private constructor(val preferences: SharedPreferences, val isDebug: Boolean) {

    /**
     * isFeatureEnabled and isFlagEnabled read the same boolean and give false for a missing key;
     * they differ only in name.
     */
    fun isFeatureEnabled(key: String): Boolean = preferences.getBoolean(key, false)

    fun isFlagEnabled(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * Null when no screen has been stored.
     */
    fun getCurrentScreen(): String? = preferences.getString("CURRENT_SCREEN", null)

    class Builder {
        private var context: Context? = null
        // Defaults to MODE_PRIVATE unless setFlags changes it.
        private var flags = Context.MODE_PRIVATE
        private var packageName: String? = null
        private var debug = false

        fun setContext(context: Context) = apply { this.context = context }
        fun setFlags(flags: Int) = apply { this.flags = flags }
        fun setPackageName(packageName: String) = apply { this.packageName = packageName }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun build(): AppConfig {
            // build needs both a context and a package name. If either was never set, it throws
            // IllegalArgumentException with the message shown.
            val context = requireNotNull(context) { "AppConfig needs a context" }
            val name = requireNotNull(packageName) { "AppConfig needs a package name" }
            // Each build replaces the shared instance, so the static helpers use whichever
            // instance was built last.
            return AppConfig(context.getSharedPreferences(name, flags), debug).also { instance = it }
        }
    }

    companion object {
        /**
         * The getter is renamed so that its JVM name doesn't clash with the getInstance function
         * declared below.
         */
        @get:JvmName("currentInstance")
        lateinit var instance: AppConfig

        @JvmStatic
        fun getInstance(): AppConfig = instance

        @JvmStatic
        @JvmOverloads
        fun getBooleanProperty(key: String, default: Boolean = false): Boolean = instance.preferences.getBoolean(key, default)

        @JvmStatic
        fun getFlag(key: String): Boolean = instance.preferences.getBoolean(key, false)

        @JvmStatic
        fun getBoolean(key: String): Boolean = instance.preferences.getBoolean(key, false)

        /**
         * A missing key, or a stored null, gives back the default, so the result is never null.
         */
        @JvmStatic
        @JvmOverloads
        fun getString(key: String, default: String = ""): String = instance.preferences.getString(key, default) ?: default

        /**
         * Passing null as value removes the key, as SharedPreferences defines.
         */
        @JvmStatic
        fun putString(key: String, value: String?) = instance.preferences.edit().putString(key, value).apply()

        @JvmStatic
        fun putInt(key: String, value: Int) = instance.preferences.edit().putInt(key, value).apply()

        @JvmStatic
        fun remove(key: String) = instance.preferences.edit().remove(key).apply()
    }
}
