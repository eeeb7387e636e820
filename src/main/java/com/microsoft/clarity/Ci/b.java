package com.microsoft.clarity.Ci;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.a, the forward e-com order DAO (RoomDb.getPlaceAddressDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int d(final String status) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ecom_fwd_data_table WHERE orderStatus = ?", 1);
    if (status == null) _statement.bindNull(1); else _statement.bindString(1, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ecom_fwd_data_table");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
