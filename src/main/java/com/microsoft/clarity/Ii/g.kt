package com.microsoft.clarity.Ii

import androidx.room.Dao

/** Room slot-vertical DAO (RoomDb.getSlotVerticalDao). */
@Dao
interface g {
}
