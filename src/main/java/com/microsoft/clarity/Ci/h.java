/*
 * Runs the reverse order DAO's queries on the given Room database, the same way the forward DAO
 * does. Raw queries are read back through EcomRevOrderRows.readAll. Writes insert EcomRevOrderRows
 * values with conflict replacement in one transaction. Deletes run compiled statements that
 * closeQuietly then closes. observe lets the interface's live reads recompute when
 * ecom_rev_data_table changes.
 */
package com.microsoft.clarity.Ci;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.g, the reverse e-com order DAO (RoomDb.getReportingDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class h implements g {
  private final RoomDatabase __db;

  public h(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int b(final List<String> statuses) {
    // The IN list is built at call time with one placeholder per status. For example, the three
    // default statuses give IN (?,?,?), bound at positions 1 to 3 in list order. A null status
    // binds NULL, which matches no row.
    final StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("SELECT COUNT(*) FROM ecom_rev_data_table WHERE status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_sql, _inputSize);
    _sql.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : statuses) {
      if (_item == null) _statement.bindNull(_argIndex); else _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields a row, so a result with no matches is the count 0; the fallback
      // only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ecom_rev_data_table");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeQuietly(_stmt);
    }
  }

  @Override
  public void W(final EcomRevOrderData[] orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction and committed together. Each insert
      // replaces any row that clashes on a unique key.
      for (EcomRevOrderData order : orders) {
        __db.getOpenHelper().getWritableDatabase().insert("ecom_rev_data_table",
            android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, EcomRevOrderRows.INSTANCE.values(order));
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EcomRevOrderData> query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // readAll closes the cursor once all rows have been read.
    return EcomRevOrderRows.INSTANCE.readAll(DBUtil.query(__db, query, false, null));
  }

  @Override
  public void deleteRevOrder(final String awbNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ecom_rev_data_table WHERE awbNumber = ?");
    if (awbNumber == null) _stmt.bindNull(1); else _stmt.bindString(1, awbNumber);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      closeQuietly(_stmt);
    }
  }

  // The statement is Closeable, so close is declared to throw IOException. That exception is
  // dropped here so that cleanup in the callers' finally blocks cannot replace the method's own
  // outcome.
  private static void closeQuietly(final SupportSQLiteStatement stmt) {
    try {
      stmt.close();
    } catch (java.io.IOException ignored) {
    }
  }

  @Override
  public <T> androidx.lifecycle.LiveData<T> observe(final java.util.concurrent.Callable<T> compute) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"ecom_rev_data_table"}, false, compute);
  }

  // Always returns an empty, immutable list.
  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
