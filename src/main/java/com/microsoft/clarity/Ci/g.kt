package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Query

/** Room reverse e-com order DAO (RoomDb.getReportingDao). */
@Dao
interface g {
    /** How many reverse orders are still in progress (new, assigned for pickup or out for pickup). */
    @Query("SELECT COUNT(*) FROM ecom_rev_data_table WHERE status IN (:statuses)")
    fun b(statuses: List<String> = listOf("new", "assigned_for_pickup", "ofp")): Int

    /** Drops every stored reverse order. */
    @Query("DELETE FROM ecom_rev_data_table")
    fun deleteAll()
}
