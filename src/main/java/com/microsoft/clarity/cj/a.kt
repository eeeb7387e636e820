package com.microsoft.clarity.cj

import androidx.room.Dao

/** Room answer DAO (RoomDb.getBookedSlotDao). */
@Dao
interface a {
}
