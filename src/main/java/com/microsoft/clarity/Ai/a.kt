package com.microsoft.clarity.Ai

import androidx.room.Dao

/** Room slot DAO (RoomDb.getSlotDao). */
@Dao
interface a {
}
