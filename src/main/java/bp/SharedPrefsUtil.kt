package bp

import android.content.Context
import android.content.SharedPreferences
import com.microsoft.clarity.Jg.AppContext

/**
 * The network-config screen's settings: for each backend the host (url) and scheme its calls go
 * to, and the name of the chosen preset. Empty until the screen saves them. They are the settings
 * config.UrlConfig reads (same file and keys); the screen's "Erebor" row is the payments backend
 * that DevUrls calls Figwit.
 */
object SharedPrefsUtil {
    private const val FILE = "network_config"

    private fun prefs(context: Context?): SharedPreferences? =
        (context ?: AppContext.b())?.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun get(context: Context?, key: String): String = prefs(context)?.getString(key, null) ?: ""

    private fun set(key: String, value: String) {
        prefs(null)?.edit()?.putString(key, value)?.apply()
    }

    fun getHobbitUrl(context: Context?) = get(context, "HOBBIT_URL")
    fun getSarumanUrl(context: Context?) = get(context, "SARUMAN_URL")
    fun getFrodoUrl(context: Context?) = get(context, "FRODO_URL")
    fun getSmaugUrl(context: Context?) = get(context, "SMAUG_URL")
    fun getEreborUrl(context: Context?) = get(context, "FIGWIT_URL")
    fun getRmsBackendUrl(context: Context?) = get(context, "RMS_BACKEND_URL")
    fun getConfigName(context: Context?) = get(context, "CONFIG_NAME")

    fun setHobbitUrl(value: String) = set("HOBBIT_URL", value)
    fun setSarumanUrl(value: String) = set("SARUMAN_URL", value)
    fun setFrodoUrl(value: String) = set("FRODO_URL", value)
    fun setSmaugUrl(value: String) = set("SMAUG_URL", value)
    fun setEreborUrl(value: String) = set("FIGWIT_URL", value)
    fun setRmsBackendUrl(value: String) = set("RMS_BACKEND_URL", value)
    fun setHobbitScheme(value: String) = set("HOBBIT_SCHEME", value)
    fun setSarumanScheme(value: String) = set("SARUMAN_SCHEME", value)
    fun setFrodoScheme(value: String) = set("FRODO_SCHEME", value)
    fun setSmaugScheme(value: String) = set("SMAUG_SCHEME", value)
    fun setEreborScheme(value: String) = set("FIGWIT_SCHEME", value)
    fun setRmsBackendScheme(value: String) = set("RMS_BACKEND_SCHEME", value)
    fun setConfigName(value: String) = set("CONFIG_NAME", value)
}
