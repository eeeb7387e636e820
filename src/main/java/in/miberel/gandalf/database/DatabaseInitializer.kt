package `in`.miberel.gandalf.database

import android.app.Application
import android.content.Context

/** Builds the app's Room database (RoomDb) with the application, before anything asks for it. */
object DatabaseInitializer {
    @JvmStatic
    fun init(context: Context) {
        RoomDb.buildDatabase(context.applicationContext as Application)
    }
}
