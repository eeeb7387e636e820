/*
 * Runs the remarks DAO's three operations on the given Room database. The read maps the first row
 * of ecom_remarks_table through EcomRemarkRows. The insert writes EcomRemarkRows values with
 * conflict replacement, and the delete clears the table; both writes run inside a transaction.
 */
package com.microsoft.clarity.Ci;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.e, the e-com remarks DAO (RoomDb.getVerticalDetailsDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class f implements e {
  private final RoomDatabase __db;

  public f(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public EcomRemarkCollection getRemarkCollection() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ecom_remarks_table LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // LIMIT 1 returns at most one row. On an empty table, moveToFirst is false and the result is
      // null.
      return _cursor.moveToFirst() ? EcomRemarkRows.INSTANCE.read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteRemarkCollection() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ecom_remarks_table");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public void insert(final EcomRemarkCollection collection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // CONFLICT_REPLACE removes a stored row that clashes on a unique key before writing the new
      // one, all inside this method's transaction.
      __db.getOpenHelper().getWritableDatabase().insert("ecom_remarks_table",
          android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, EcomRemarkRows.INSTANCE.values(collection));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Always returns an empty, immutable list.
  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
