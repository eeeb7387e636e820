package com.microsoft.clarity.Ii;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ii.g, the slot-vertical DAO (RoomDb.getSlotVerticalDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class h implements g {
  private final RoomDatabase __db;

  public h(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> i0() {
    return Collections.emptyList();
  }
}
