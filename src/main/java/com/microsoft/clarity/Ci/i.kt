package com.microsoft.clarity.Ci

import androidx.room.Dao

/** Room S3 upload DAO (RoomDb.getS3UploadDao). */
@Dao
interface i {
}
