/*
 * Implements the order-index DAO interface c, which declares no methods. It only keeps the
 * RoomDatabase it was given, and d returns an empty list.
 */
package com.microsoft.clarity.ol;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of ol.c, the order-index DAO (RoomDb.getOrderIndexDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;

  public d(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> d() {
    return Collections.emptyList();
  }
}
