package com.microsoft.clarity.Ci;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.e, the e-com remarks DAO (RoomDb.getVerticalDetailsDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class f implements e {
  private final RoomDatabase __db;

  public f(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
