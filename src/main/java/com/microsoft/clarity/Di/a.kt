package com.microsoft.clarity.Di

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.common.help.issues.data.IssueCategory

/** Room trip DAO (RoomDb.getTripDao). */
@Dao
interface a {
    /** The help issue category [id] as last fetched, with its question path; null if never fetched. */
    @Query("SELECT * FROM issue_category WHERE id = :id")
    fun getIssueCategory(id: Int): IssueCategory?

    /** Stores [category], replacing the row of the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIssueCategory(category: IssueCategory)
}
