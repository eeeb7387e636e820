/*
 * Keeps one Room database for the retrieved_locations table, built on the first request and then
 * reused, with access through its DAO.
 */
package `in`.miberel.gandalf.location.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.microsoft.clarity.locationdao.LocationDao

@Database(entities = [LocationDetails::class], version = 1)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun getLocationDao(): LocationDao

    companion object {
        private var instance: LocationDatabase? = null

        /**
         * Synchronized so concurrent first calls build only one instance, and the application
         * context keeps no caller's Activity alive in the cached database.
         */
        @Synchronized
        fun getDatabase(context: Context): LocationDatabase {
            if (instance == null) {
                instance = Room
                    .databaseBuilder(
                        context.applicationContext,
                        LocationDatabase::class.java,
                        "platform_location_database"
                    )
                    .build()
            }
            return instance!!
        }
    }
}
