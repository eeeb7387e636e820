/*
 * Implements the order DAO interface a, which declares no methods. It only keeps the RoomDatabase
 * it was given, and f returns an empty list.
 */
package com.microsoft.clarity.ol;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of ol.a, the order DAO (RoomDb.getOrderDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> f() {
    return Collections.emptyList();
  }
}
