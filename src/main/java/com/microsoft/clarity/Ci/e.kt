package com.microsoft.clarity.Ci

import androidx.room.Dao

/** Room e-com remarks DAO (RoomDb.getVerticalDetailsDao). */
@Dao
interface e {
}
