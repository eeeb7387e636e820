package com.microsoft.clarity.Ii

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.common.slots.models.SlotOptionsInfo

/** Room slot-options DAO (RoomDb.getSlotItemDao, which FetchSlotOptionsWorker reads as its SlotOptionsDao): the slot filter options the backend last sent. */
@Dao
interface SlotOptionsDao {
    /** The options stored last, or null when none are stored. */
    @Query("SELECT * FROM slot_options_info ORDER BY timestamp DESC LIMIT 1")
    fun getSlotOptionsInfo(): SlotOptionsInfo?

    /** Stores [info], replacing a row of the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg info: SlotOptionsInfo)

    /** Marks every stored row as read at [timestamp]. */
    @Query("UPDATE slot_options_info SET timestamp = :timestamp")
    fun updateTimestamp(timestamp: Long = System.currentTimeMillis())
}
