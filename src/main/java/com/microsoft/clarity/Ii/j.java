package com.microsoft.clarity.Ii;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ii.i, the DAO registered with RoomDb_Impl's type converters only. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class j implements i {
  private final RoomDatabase __db;

  public j(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> g0() {
    return Collections.emptyList();
  }
}
