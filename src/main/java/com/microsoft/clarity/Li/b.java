/*
 * Room's call-mask DAO implementation only keeps the database it is given, because the interface
 * declares no methods; b() returns an empty class list.
 */
package com.microsoft.clarity.Li;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Li.a, the call-mask DAO (RoomDb.getCallMaskDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> b() {
    return Collections.emptyList();
  }
}
