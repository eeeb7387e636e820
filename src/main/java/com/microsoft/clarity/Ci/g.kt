package com.microsoft.clarity.Ci

import androidx.room.Dao

/** Room reverse e-com order DAO (RoomDb.getReportingDao). */
@Dao
interface g {
}
