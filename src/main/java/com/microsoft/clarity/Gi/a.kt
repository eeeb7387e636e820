package com.microsoft.clarity.Gi

import androidx.room.Dao

/** Room customer-arrival DAO (RoomDb.getCustArrivalDao). */
@Dao
interface a {
}
