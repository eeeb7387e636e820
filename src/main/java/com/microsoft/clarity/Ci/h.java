package com.microsoft.clarity.Ci;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.g, the reverse e-com order DAO (RoomDb.getReportingDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class h implements g {
  private final RoomDatabase __db;

  public h(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
