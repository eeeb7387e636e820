package com.microsoft.clarity.Ii;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ii.c, the DAO registered with RoomDb_Impl's type converters only. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;

  public d(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> g0() {
    return Collections.emptyList();
  }
}
