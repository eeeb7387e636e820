/*
 * Groups rider preferences, the Room database, a SQLite helper and a preference store into one
 * value so they can be passed together.
 */
package `in`.miberel.gandalf.offduty.models

import androidx.annotation.Keep
import com.microsoft.clarity.ti.PreferenceStore
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.SqliteHelper

@Keep
data class PersistentDataSources(
    val riderInfoSharedPreferences: RiderPreferences,
    val roomDb: RoomDb,
    val sqliteHelper: SqliteHelper,
    val prefs: PreferenceStore
)
