/*
 * Clears both e-commerce order tables, forward then reverse, inside one Room transaction, so a
 * failure in either delete leaves both tables as they were.
 */
package com.microsoft.clarity.Ei;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ei.a, the ecom DAO (RoomDb.getEcomDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void deleteAll() {
    // Fails fast when called from within a suspending Room transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ecom_fwd_data_table");
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ecom_rev_data_table");
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> g0() {
    return Collections.emptyList();
  }
}
