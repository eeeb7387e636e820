package com.microsoft.clarity.Ai

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.miberel.gandalf.features.common.battery_settings.models.OptimizationData

/** Room slot DAO (RoomDb.getSlotDao), which also keeps battery_saver_info, the battery optimisation steps. */
@Dao
interface a {
    /**
     * The stored battery optimisation data, or null when none is stored (the manual steps screen asks from
     * the main thread: the query runs on Room's query executor).
     */
    @Query("SELECT * FROM battery_saver_info LIMIT 1")
    suspend fun c(): OptimizationData?

    /** Rewrites the stored row with the same id. */
    @Update
    fun W(data: OptimizationData)

    /** Stores [data], replacing a row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun e0(data: OptimizationData)
}
