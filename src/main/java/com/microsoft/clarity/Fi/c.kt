package com.microsoft.clarity.Fi

import androidx.room.Dao

/** Room chapter DAO (RoomDb.getChapterDao). */
@Dao
interface c {
}
