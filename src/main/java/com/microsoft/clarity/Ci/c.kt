package com.microsoft.clarity.Ci

import androidx.room.Dao

/** Room e-com order index DAO (RoomDb.getSlotPlaceDao). */
@Dao
interface c {
}
