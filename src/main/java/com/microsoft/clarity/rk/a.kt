package com.microsoft.clarity.rk

import androidx.room.Dao

/** Room seller DAO (RoomDb.getSellerDao). */
@Dao
interface a {
}
