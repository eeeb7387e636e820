/*
 * Keeps database classes in a concurrent map keyed by name. Registering a name again replaces its
 * class, and get returns null for a name that was never registered.
 */
package roomdb

import androidx.room.RoomDatabase
import java.util.concurrent.ConcurrentHashMap

/** The app's Room databases by name. */
object DatabaseRegistry {
    private val databases = ConcurrentHashMap<String, Class<out RoomDatabase>>()

    fun register(name: String, database: Class<out RoomDatabase>) {
        databases[name] = database
    }

    fun get(name: String): Class<out RoomDatabase>? = databases[name]
}
