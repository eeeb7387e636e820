package com.microsoft.clarity.rk;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of rk.a, the seller DAO (RoomDb.getSellerDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> k0() {
    return Collections.emptyList();
  }
}
