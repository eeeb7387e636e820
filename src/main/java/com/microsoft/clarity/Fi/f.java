package com.microsoft.clarity.Fi;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Fi.e, the trip DAO (RoomDb.getSlotOptionsDao, read as tripOrderDao()). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class f implements e {
  private final RoomDatabase __db;

  public f(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> h() {
    return Collections.emptyList();
  }
}
