package com.microsoft.clarity.Hi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.database.tables.liveOrderSupport.LiveOrderIssueTagData

/** Room DAO of the live orders' issue tags (RoomDb.getSupportReasonDao, used by OrderIssueTagRepository). */
@Dao
interface a {
    @Query("SELECT * FROM LiveOrderIssueTagData")
    fun getAll(): List<LiveOrderIssueTagData>

    @Query("SELECT * FROM LiveOrderIssueTagData WHERE orderId = :orderId")
    fun getByOrderId(orderId: String): LiveOrderIssueTagData?

    /** A second save for the same order replaces the first. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: LiveOrderIssueTagData)
}
