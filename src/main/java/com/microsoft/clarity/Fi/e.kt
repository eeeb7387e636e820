package com.microsoft.clarity.Fi

import androidx.room.Dao

/**
 * The trip DAO: RoomDb.getSlotOptionsDao returns it, and the order list reads it as tripOrderDao().
 * Its queries over trip_data are in features/hyperlocal/TripDao.kt.
 */
@Dao
interface e {
}
