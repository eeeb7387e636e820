package com.microsoft.clarity.gj;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of gj.a, the validator DAO (RoomDb.getValidatorDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> d() {
    return Collections.emptyList();
  }
}
