package com.microsoft.clarity.Ci

import androidx.room.Dao

/** Room forward e-com order DAO (RoomDb.getPlaceAddressDao). */
@Dao
interface a {
}
