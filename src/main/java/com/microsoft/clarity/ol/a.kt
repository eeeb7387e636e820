package com.microsoft.clarity.ol

import androidx.room.Dao

/** Room order DAO (RoomDb.getOrderDao). */
@Dao
interface a {
}
