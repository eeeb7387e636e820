package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData

/** Room S3 upload DAO (RoomDb.getS3UploadDao): the photos waiting for (or done with) their upload. */
@Dao
interface i {
    /** Queues photos for upload, replacing rows of the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(images: List<S3ImgData>)

    /** The photos whose upload status is [first] or [second], oldest first. */
    @Query("SELECT * FROM s3_upload_table WHERE status IN (:first, :second) ORDER BY timestamp")
    fun getEntries(first: Int, second: Int): List<S3ImgData>

    /**
     * Every queued photo row, whatever its upload status, oldest first (the media sync screen's list,
     * asked for from the main thread: the query runs on Room's query executor).
     */
    @Query("SELECT * FROM s3_upload_table ORDER BY timestamp")
    suspend fun getAllUploadedImages(): List<S3ImgData>?

    /** How many photos have upload status [first] or [second]. */
    @Query("SELECT COUNT(*) FROM s3_upload_table WHERE status IN (:first, :second)")
    fun countPending(first: Int, second: Int): Int?

    /** Rewrites the stored rows of these photos (matched by id), e.g. to mark them failed. */
    @Update
    fun update(images: Array<S3ImgData>)

    /** Removes these photos' rows (matched by id), once uploaded or given up. */
    @Delete
    fun delete(images: Array<S3ImgData>)

    /** Removes the rows with upload status [status] queued before [cutoffTimeMillis]. */
    @Query("DELETE FROM s3_upload_table WHERE status = :status AND timestamp < :cutoffTimeMillis")
    fun deleteImagesByStatusBefore(status: Int, cutoffTimeMillis: Long)

    /** Queues photos for upload under the other names its callers use. */
    fun insert(images: List<S3ImgData>) = insertAll(images)
    fun t(images: List<S3ImgData>) = insertAll(images)
    fun e0(images: Array<S3ImgData>) = insertAll(images.toList())
}

