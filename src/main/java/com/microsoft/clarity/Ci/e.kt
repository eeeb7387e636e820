package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection

/** Room e-com remarks DAO (RoomDb.getVerticalDetailsDao). */
@Dao
interface e {
    /** The cached remark collection (the latest one stored), or null. */
    @Query("SELECT * FROM ecom_remarks_table ORDER BY lastUpdateTime DESC LIMIT 1")
    fun getRemarkCollection(): EcomRemarkCollection?

    /** Drops the cached remark collection. */
    @Query("DELETE FROM ecom_remarks_table")
    fun deleteRemarkCollection()

    /** Stores this remark collection. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(collection: EcomRemarkCollection)
}
