package com.microsoft.clarity.ol

import androidx.room.Dao

/** Room order-index DAO (RoomDb.getOrderIndexDao). */
@Dao
interface c {
}
