package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room e-com remarks DAO (RoomDb.getVerticalDetailsDao): the one cached remark collection
 * (ecom_remarks_table), replaced whenever fresh remarks come from the server.
 */
@Dao
interface e {
    /** The cached remark collection, or null when none is stored. */
    @Query("SELECT * FROM ecom_remarks_table LIMIT 1")
    fun getRemarkCollection(): EcomRemarkCollection?
    /**
     * The same, suspending on the IO dispatcher (as [C] and [e0] are): the undelivery screen calls
     * them on the main thread.
     */
    suspend fun c() = withContext(Dispatchers.IO) { getRemarkCollection() }

    /** Drops the cached remark collection. */
    @Query("DELETE FROM ecom_remarks_table")
    fun deleteRemarkCollection()
    suspend fun C() = withContext(Dispatchers.IO) { deleteRemarkCollection() }

    /** Stores a remark collection, replacing one with the same update time. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(collection: EcomRemarkCollection)
    suspend fun e0(collection: EcomRemarkCollection) = withContext(Dispatchers.IO) { insert(collection) }
}
