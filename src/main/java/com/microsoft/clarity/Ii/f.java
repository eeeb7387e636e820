package com.microsoft.clarity.Ii;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ii.e, the slot-item DAO (RoomDb.getSlotItemDao). */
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
