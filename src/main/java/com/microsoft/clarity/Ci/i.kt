package com.microsoft.clarity.Ci

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData

/** Room S3 upload DAO (RoomDb.getS3UploadDao): the photos waiting for (or done with) their upload. */
@Dao
interface i {
    /** Queues photos for upload, replacing rows of the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(images: List<S3ImgData>)
}
