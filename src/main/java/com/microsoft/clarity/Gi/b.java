/*
 * Implements the DAO interface a over the RoomDatabase it is given; the static e() returns an
 * immutable empty list of classes.
 */
package com.microsoft.clarity.Gi;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Gi.a, the customer-arrival DAO (RoomDb.getCustArrivalDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> e() {
    return Collections.emptyList();
  }
}
