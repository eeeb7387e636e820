package com.microsoft.clarity.Ci;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.c, the e-com order index DAO (RoomDb.getSlotPlaceDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;

  public d(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> k0() {
    return Collections.emptyList();
  }
}
