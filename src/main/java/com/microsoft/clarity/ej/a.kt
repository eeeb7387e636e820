package com.microsoft.clarity.ej

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData
import `in`.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData
import `in`.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData

/**
 * Room chapter DAO (RoomDb.getArrivalDao): the rider's Gurukul chapters, one ChapterData row per
 * chapter (its chapter and last attempt flattened into the row, the languages as JSON text), the
 * detail (pages and questions, as JSON text) of the chapter last opened, and the quiz answers.
 */
@Dao
interface a {
    /** Every stored chapter, in sequence order. */
    @Query("SELECT * FROM ChapterData ORDER BY sequenceNo")
    fun c(): List<ChapterData>

    /** Stores [chapters], replacing rows of the same chapterId. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun b(vararg chapters: ChapterData)

    /** The stored chapter [chapterId], or null. */
    @Query("SELECT * FROM ChapterData WHERE chapterId = :chapterId")
    fun a(chapterId: Int): ChapterData?

    /** Marks the stored chapter [chapterId] viewed (or not). */
    @Query("UPDATE ChapterData SET isViewed = :viewed WHERE chapterId = :chapterId")
    fun d(chapterId: Int, viewed: Boolean)

    /** The stored detail of chapter [id], or null. */
    @Query("SELECT * FROM ChapterDetailData WHERE id = :id")
    fun e(id: Int): ChapterDetailData?

    /** Stores [detail], replacing the row of the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun f(detail: ChapterDetailData)

    /** Removes every stored chapter detail. */
    @Query("DELETE FROM ChapterDetailData")
    fun g()

    /** The stored quiz answers of chapter [chapterId]. */
    @Query("SELECT * FROM AnswerData WHERE chapterId = :chapterId")
    fun h(chapterId: Int): List<AnswerData>

    /** Stores [answer], replacing the earlier answer to the same question. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun i(answer: AnswerData)
}
