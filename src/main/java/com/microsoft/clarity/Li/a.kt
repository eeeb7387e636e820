package com.microsoft.clarity.Li

import androidx.room.Dao

/** Room call-mask DAO (RoomDb.getCallMaskDao). */
@Dao
interface a {
}
