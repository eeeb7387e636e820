package com.microsoft.clarity.Fi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.hyperlocal.rider_support.SupportReasonData

/** Room chapter DAO (RoomDb.getChapterDao); it also keeps the support reasons of each order status (support_reason). */
@Dao
interface c {
    /** Stores the support reasons of one order status, replacing the earlier ones of that status. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun b(data: SupportReasonData)

    /** Deletes the stored chapter [chapterId]. */
    @Query("DELETE FROM ChapterData WHERE chapterId = :chapterId")
    fun deleteChapter(chapterId: Int)
}
