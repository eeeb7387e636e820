/*
 * Runs the NC IVR table's SQL on the given RoomDatabase. X reads one stored time with a pooled
 * query and a cursor, both released in its finally block. c0, r and n each compile one write
 * statement and hand it to run, which executes it inside a transaction. Every method first asserts
 * that it is not inside a suspending (coroutine) transaction, and throws otherwise.
 */
package com.microsoft.clarity.rk;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.miberel.gandalf.ecom.core.data.common.nc.NCIvrData;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** Room's implementation of rk.a, the seller DAO (RoomDb.getSellerDao): nc_ivr_data_table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  // The only state this class holds; every statement runs against it.
  private final RoomDatabase __db;

  public b(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Long X(final String awbNumber) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT lastIvrAttemptedTimeInMillis FROM nc_ivr_data_table WHERE awbNumber = ?", 1);
    _statement.bindString(1, awbNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor has no row when the awb has no stored time, and column 0 may be NULL. Both
      // cases give null rather than 0, so callers can tell "no call stored" apart from a stored
      // time of 0.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void c0(final NCIvrData data) {
    // INSERT OR REPLACE matches the REPLACE conflict strategy: a row that clashes on a unique key
    // is replaced instead of making the insert fail.
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO `nc_ivr_data_table` (`awbNumber`,`lastIvrAttemptedTimeInMillis`) VALUES (?,?)");
    _stmt.bindString(1, data.getAwbNumber());
    _stmt.bindLong(2, data.getLastIvrAttemptedTimeInMillis());
    run(_stmt);
  }

  @Override
  public void r(final long timeInMillis, final String awbNumber) {
    // An awb with no row is left as it is: the UPDATE changes zero rows and adds none, so a first
    // time has to be stored with c0.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE nc_ivr_data_table SET lastIvrAttemptedTimeInMillis = ? WHERE awbNumber = ?");
    _stmt.bindLong(1, timeInMillis);
    _stmt.bindString(2, awbNumber);
    run(_stmt);
  }

  @Override
  public void n(final String awbNumber) {
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM nc_ivr_data_table WHERE awbNumber = ?");
    _stmt.bindString(1, awbNumber);
    run(_stmt);
  }

  // The write is committed only if executeUpdateDelete returns without throwing; otherwise
  // endTransaction rolls it back. The nested finally blocks close the statement even when ending
  // the transaction throws, and an IOException from close is dropped.
  private void run(final SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      try {
        __db.endTransaction();
      } finally {
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  public static List<Class<?>> k0() {
    return Collections.emptyList();
  }
}
