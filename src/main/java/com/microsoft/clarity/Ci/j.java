package com.microsoft.clarity.Ci;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.i, the S3 upload DAO (RoomDb.getS3UploadDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class j implements i {
  private final RoomDatabase __db;

  public j(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> m0() {
    return Collections.emptyList();
  }
}
