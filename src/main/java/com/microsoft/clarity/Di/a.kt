package com.microsoft.clarity.Di

import androidx.room.Dao

/** Room trip DAO (RoomDb.getTripDao). */
@Dao
interface a {
}
