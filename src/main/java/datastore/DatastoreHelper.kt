package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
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
            store = PreferenceDataStoreFactory.create { context.applicationContext.preferencesDataStoreFile("gandalf_datastore") }
        }
    }

    @JvmStatic
    fun fetch(key: Enum<*>): String? {
        val store = store ?: return null
        return runBlocking { store.data.first()[stringPreferencesKey(key.name)] }
    }

    @JvmStatic
    fun read(key: Enum<*>): String? = fetch(key)
}
