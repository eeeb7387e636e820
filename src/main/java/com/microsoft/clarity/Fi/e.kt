package com.microsoft.clarity.Fi

import androidx.room.Dao

/** Room slot-options DAO (RoomDb.getSlotOptionsDao). */
@Dao
interface e {
}
