/*
 * Keeps one Preferences DataStore for the process and reads or writes string values under an enum
 * constant's name. init must run first: until then fetch and read return null and save does
 * nothing. Each call blocks its thread with runBlocking until the store answers.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The app's Preferences DataStore: values stored as text under the name of their key. */
object DatastoreHelper {
    private var store: DataStore<Preferences>? = null

    @Synchronized
    fun init(context: Context) {
        if (store == null) {
            // The null check under @Synchronized makes concurrent init calls create the store only
            // once. applicationContext keeps it from holding an Activity.
            store = PreferenceDataStoreFactory.create { context.applicationContext.preferencesDataStoreFile("gandalf_datastore") }
        }
    }

    @JvmStatic
    fun fetch(key: Enum<*>): String? {
        val store = store ?: return null
        // Only key.name is used, so constants of different enum types with the same name share one
        // entry.
        return runBlocking { store.data.first()[stringPreferencesKey(key.name)] }
    }

    @JvmStatic
    fun read(key: Enum<*>): String? = fetch(key)

    /** Stores [value] under [key]; null removes it. */
    @JvmStatic
    fun save(key: Enum<*>, value: String?) {
        val store = store ?: return
        runBlocking {
            store.edit { if (value == null) it.remove(stringPreferencesKey(key.name)) else it[stringPreferencesKey(key.name)] = value }
        }
    }
}
