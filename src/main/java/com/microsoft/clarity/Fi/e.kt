package com.microsoft.clarity.Fi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.miberel.gandalf.database.tables.TripOrderData

/**
 * Room DAO over trip_data, the hyperlocal trips (RoomDb.getSlotOptionsDao, which TripRepository
 * reads as its trip DAO).
 */
@Dao
interface e {
    /** Deletes the stored rows of [tripId]. */
    @Query("DELETE FROM trip_data WHERE tripId = :tripId")
    fun a(tripId: Int)

    /** How many trips are stored. */
    @Query("SELECT COUNT(*) FROM trip_data")
    fun b(): Long

    /** Rewrites the stored row with the same id. */
    @Update
    fun d(data: TripOrderData)

    /** Every stored trip, oldest row first. */
    @Query("SELECT * FROM trip_data ORDER BY id")
    fun e(): List<TripOrderData>

    /** Stores [data]; -1 when a row with its id is already there. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun f(data: TripOrderData): Long

    /** The stored trip [tripId], or null. */
    @Query("SELECT * FROM trip_data WHERE tripId = :tripId ORDER BY id DESC LIMIT 1")
    fun get(tripId: Int): TripOrderData?
}
