package com.microsoft.clarity.Bi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.database.tables.CallMasks

/** Room DAO over call_mask (RoomDb.getBatterySaverDao, which CallMaskingRepository reads as its call-mask DAO). */
@Dao
interface a {
    /** The masking numbers stored for [orderId]. */
    @Query("SELECT * FROM call_mask WHERE orderId = :orderId")
    fun A(orderId: String): CallMasks

    /** Stores [data], replacing the row of the same order; the row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun x(data: CallMasks): Long

    @Query("DELETE FROM call_mask WHERE orderId = :orderId")
    fun b(orderId: String)
}
