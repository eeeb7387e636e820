package com.microsoft.clarity.ej;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of ej.a, the chapter-detail DAO (RoomDb.getArrivalDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> f() {
    return Collections.emptyList();
  }
}
