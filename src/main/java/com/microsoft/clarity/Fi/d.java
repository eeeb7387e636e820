package com.microsoft.clarity.Fi;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Fi.c, the chapter DAO (RoomDb.getChapterDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;

  public d(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> c() {
    return Collections.emptyList();
  }
}
