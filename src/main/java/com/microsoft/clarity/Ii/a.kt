package com.microsoft.clarity.Ii

import androidx.room.Dao
import androidx.room.Query

/** Room DAO of the stored issue tags, table IssueTagData (RoomDb.getIssueTagDao, used by IssueTagRepo). */
@Dao
interface a {
    @Query("DELETE FROM IssueTagData WHERE issueTag = :tag")
    fun delete(tag: String)
}
