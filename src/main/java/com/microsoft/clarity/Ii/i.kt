package com.microsoft.clarity.Ii

import androidx.room.Dao

/** Room DAO registered with RoomDb_Impl's type converters only. */
@Dao
interface i {
}
