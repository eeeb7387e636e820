/*
 * Runs the forward order DAO's queries against the Room database it is given. Counts and deletes
 * use compiled or pooled statements. Writes turn each order into row values through
 * EcomFwdOrderRows and insert them with conflict replacement. Raw queries hand their cursor to
 * EcomFwdOrderRows.readAll. observe ties a computation to changes in ecom_fwd_data_table, so the
 * interface's live reads recompute when that table changes.
 */
package com.microsoft.clarity.Ci;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.a, the forward e-com order DAO (RoomDb.getPlaceAddressDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  // This is the one database that every method reads and writes; transactions and invalidation
  // tracking both come from it.
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int d(final String status) {
    // COUNT(*) yields one row even on an empty table, so the 0 fallback is needed only for an
    // empty cursor. A null status binds NULL, and orderStatus = NULL matches no row, so the count
    // is 0.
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
    // The delete runs in its own transaction. endTransaction commits only if
    // setTransactionSuccessful was reached; otherwise it rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (java.io.IOException ignored) {
      }
    }
  }

  @Override
  public void deleteFwdOrder(final String awbNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ecom_fwd_data_table WHERE awbNumber = ?");
    if (awbNumber == null) _stmt.bindNull(1); else _stmt.bindString(1, awbNumber);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (java.io.IOException ignored) {
      }
    }
  }

  @Override
  public void W(final EcomFwdOrderData[] orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All orders are inserted in one transaction and committed together. CONFLICT_REPLACE
      // deletes any existing row that clashes on a unique key before the new row goes in. An empty
      // array commits an empty transaction.
      for (EcomFwdOrderData order : orders) {
        __db.getOpenHelper().getWritableDatabase().insert("ecom_fwd_data_table",
            android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, EcomFwdOrderRows.INSTANCE.values(order));
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EcomFwdOrderData> query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    return EcomFwdOrderRows.INSTANCE.readAll(DBUtil.query(__db, query, false, null));
  }

  @Override
  public <T> androidx.lifecycle.LiveData<T> observe(final java.util.concurrent.Callable<T> compute) {
    // inTransaction is false. While the LiveData is observed, it reruns compute whenever the
    // invalidation tracker reports a change to this table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ecom_fwd_data_table"}, false, compute);
  }

  // Always returns an empty, immutable list.
  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
