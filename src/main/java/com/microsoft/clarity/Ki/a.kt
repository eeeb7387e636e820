package com.microsoft.clarity.Ki

import androidx.room.Dao

/** Room active-city DAO (RoomDb.getActiveCityDao). */
@Dao
interface a {
}
