package sessionconfig

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * The dev builds' backend hosts and schemes, by the name of their key (DevEnvironments.HOBBIT_URL,
 * Schema.HOBBIT_SCHEME, ...). Only settings that were made are kept.
 */
object DevUrls {
    private val urls = ConcurrentHashMap<String, String>()
    var context: Context? = null
        private set

    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    fun put(key: Enum<*>, value: String?) {
        if (value.isNullOrBlank()) urls.remove(key.name) else urls[key.name] = value
    }

    fun get(key: Enum<*>): String? = urls[key.name]

    fun values(): Collection<String> = urls.values

    fun clear() = urls.clear()
}
