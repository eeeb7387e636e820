package com.microsoft.clarity.cj

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation

/**
 * Room booked-slot DAO (RoomDb.getBookedSlotDao): the rider's booked slots, one row of
 * booked_slot_reporting_location per reporting location with its slots as JSON text.
 */
@Dao
interface a {
    /** The stored booked locations of [bookedDate], or of every date when it is null. */
    @Query("SELECT * FROM booked_slot_reporting_location WHERE :bookedDate IS NULL OR bookedDate = :bookedDate")
    fun getBookedSlots(bookedDate: String?): List<SlotReportingLocation>

    /** Stores [locations], replacing rows of the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(locations: List<SlotReportingLocation>)

    @Query("DELETE FROM booked_slot_reporting_location")
    fun deleteAll()
}
