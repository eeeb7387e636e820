package sessionconfig

import android.content.Context
import com.microsoft.clarity.Wg.a as SettingKey
import java.util.concurrent.ConcurrentHashMap

/**
 * The dev-URL settings in force: for each backend (DevEnvironments) the host to call and (Schema)
 * the scheme, as RiderApp.configureDevUrls reads them from the network-config screen's settings.
 * RetrofitSetup's interceptor sends each backend's calls there.
 */
object DevUrls {
    private val urls = ConcurrentHashMap<String, String>()

    fun attach(context: Context) {
        com.microsoft.clarity.Jg.c.a(context)
    }

    /** An empty or missing value leaves that backend's calls on their own host. */
    fun put(key: SettingKey, value: String?) {
        if (value.isNullOrBlank()) urls.remove(key.getName()) else urls[key.getName()] = value.trim()
    }

    fun get(key: SettingKey): String? = urls[key.getName()]

    fun values(): Collection<String> = urls.values

    fun clear() = urls.clear()
}
