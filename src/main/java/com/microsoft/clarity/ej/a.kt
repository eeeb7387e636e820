package com.microsoft.clarity.ej

import androidx.room.Dao

/** Room chapter-detail DAO (RoomDb.getArrivalDao). */
@Dao
interface a {
}
