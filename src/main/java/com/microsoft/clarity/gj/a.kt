package com.microsoft.clarity.gj

import androidx.room.Dao

/** Room validator DAO (RoomDb.getValidatorDao). */
@Dao
interface a {
}
