package com.microsoft.clarity.Ii

import androidx.room.Dao

/** Room slot-item DAO (RoomDb.getSlotItemDao). */
@Dao
interface e {
}
