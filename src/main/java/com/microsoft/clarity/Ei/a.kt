package com.microsoft.clarity.Ei

import androidx.room.Dao

/** Room ecom DAO (RoomDb.getEcomDao). */
@Dao
interface a {
}
