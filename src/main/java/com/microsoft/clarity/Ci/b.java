package com.microsoft.clarity.Ci;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.a, the forward e-com order DAO (RoomDb.getPlaceAddressDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
