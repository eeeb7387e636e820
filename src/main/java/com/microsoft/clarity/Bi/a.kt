package com.microsoft.clarity.Bi

import androidx.room.Dao

/** Room battery-saver DAO (RoomDb.getBatterySaverDao). */
@Dao
interface a {
}
