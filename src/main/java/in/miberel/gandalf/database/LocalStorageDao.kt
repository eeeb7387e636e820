package `in`.miberel.gandalf.database

import androidx.room.Dao
import androidx.room.Query

/**
 * Room DAO of the cached local storage (RoomDb.I0, table local_storage): rows kept by their
 * storage type, which the off-duty sync clears by type once the backend has the rider off duty.
 */
@Dao
interface LocalStorageDao {
    /**
     * Deletes the rows of [localStorageType]. The off-duty flow may call it on the main thread (its
     * warning sheet goes on from there), so the delete runs on the database's query executor.
     */
    @Query("DELETE FROM local_storage WHERE localStorageType = :localStorageType")
    fun a(localStorageType: Int)
}
