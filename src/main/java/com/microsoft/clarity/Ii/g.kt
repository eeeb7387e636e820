package com.microsoft.clarity.Ii

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress

/** Room slot-place DAO (RoomDb.getSlotVerticalDao): the places the rider last picked on the slots screens. */
@Dao
interface g {
    /** The [limit] places picked most recently, newest first. */
    @Query("SELECT * FROM slot_place_address ORDER BY accessedTime DESC LIMIT :limit")
    fun getRecentPlaces(limit: Int): List<SlotPlaceAddress>

    /** Stores [address], replacing an earlier pick of the same place. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: SlotPlaceAddress)
}
