package com.microsoft.clarity.Ei

import androidx.room.Dao

/** Room ecom DAO (RoomDb.getEcomDao). */
@Dao
interface a {
    /** Empties the forward and reverse e-commerce order tables in one transaction (sign-out); see b. */
    fun deleteAll()
}
