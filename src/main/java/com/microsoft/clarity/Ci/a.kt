package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Query

/** Room forward e-com order DAO (RoomDb.getPlaceAddressDao). */
@Dao
interface a {
    /** How many forward orders are still out for delivery. */
    @Query("SELECT COUNT(*) FROM ecom_fwd_data_table WHERE orderStatus = :status")
    fun d(status: String = "OFD"): Int

    /** Drops every stored forward order. */
    @Query("DELETE FROM ecom_fwd_data_table")
    fun deleteAll()
}
