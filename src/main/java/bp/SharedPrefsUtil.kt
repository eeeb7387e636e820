package bp

import android.content.Context
import android.content.SharedPreferences
import com.microsoft.clarity.Jg.c as AppContext

/**
 * The network-config screen's settings: for each backend the host (url) and scheme its calls go
 * to, and the name of the chosen preset. Empty until the screen saves them.
 */
object SharedPrefsUtil {
    private const val FILE = "network_config"

    private fun prefs(context: Context?): SharedPreferences? =
        (context ?: AppContext.b())?.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun get(context: Context?, key: String): String = prefs(context)?.getString(key, null) ?: ""

    private fun set(key: String, value: String) {
        prefs(null)?.edit()?.putString(key, value)?.apply()
    }

    fun getHobbitUrl(context: Context?) = get(context, "hobbit_url")
    fun getSarumanUrl(context: Context?) = get(context, "saruman_url")
    fun getFrodoUrl(context: Context?) = get(context, "frodo_url")
    fun getSmaugUrl(context: Context?) = get(context, "smaug_url")
    fun getEreborUrl(context: Context?) = get(context, "erebor_url")
    fun getRmsBackendUrl(context: Context?) = get(context, "rms_backend_url")
    fun getHobbitScheme(context: Context?) = get(context, "hobbit_scheme")
    fun getSarumanScheme(context: Context?) = get(context, "saruman_scheme")
    fun getFrodoScheme(context: Context?) = get(context, "frodo_scheme")
    fun getSmaugScheme(context: Context?) = get(context, "smaug_scheme")
    fun getEreborScheme(context: Context?) = get(context, "erebor_scheme")
    fun getRmsBackendScheme(context: Context?) = get(context, "rms_backend_scheme")
    fun getConfigName(context: Context?) = get(context, "config_name")

    fun setHobbitUrl(value: String) = set("hobbit_url", value)
    fun setSarumanUrl(value: String) = set("saruman_url", value)
    fun setFrodoUrl(value: String) = set("frodo_url", value)
    fun setSmaugUrl(value: String) = set("smaug_url", value)
    fun setEreborUrl(value: String) = set("erebor_url", value)
    fun setRmsBackendUrl(value: String) = set("rms_backend_url", value)
    fun setHobbitScheme(value: String) = set("hobbit_scheme", value)
    fun setSarumanScheme(value: String) = set("saruman_scheme", value)
    fun setFrodoScheme(value: String) = set("frodo_scheme", value)
    fun setSmaugScheme(value: String) = set("smaug_scheme", value)
    fun setEreborScheme(value: String) = set("erebor_scheme", value)
    fun setRmsBackendScheme(value: String) = set("rms_backend_scheme", value)
    fun setConfigName(value: String) = set("config_name", value)
}
