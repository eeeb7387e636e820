package com.microsoft.clarity.cj;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of cj.a, the answer DAO (RoomDb.getBookedSlotDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> d() {
    return Collections.emptyList();
  }
}
