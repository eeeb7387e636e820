/*
 * Runs the awb index DAO's queries on the given Room database. Stores go through a single
 * insertion adapter that writes INSERT OR REPLACE. The two single-number reads share readInt, and
 * both deletes share execute, which binds a parameter only when the SQL contains one. Each method
 * first asserts it is not inside a suspending transaction, then runs its statement and releases or
 * closes it in finally.
 */
package com.microsoft.clarity.Ci;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.miberel.gandalf.ecom.core.data.common.EcomOrderIndexData;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.c, the e-com order index DAO (RoomDb.getSlotPlaceDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EcomOrderIndexData> __insertionAdapter;

  public d(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused for every insert. The bind positions must match the
    // column order written in createQuery.
    this.__insertionAdapter = new EntityInsertionAdapter<EcomOrderIndexData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ecom_order_index_table` (`awbNumber`,`index`,`isScanned`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EcomOrderIndexData entity) {
        stmt.bindString(1, entity.getAwbNumber());
        stmt.bindLong(2, entity.getIndex());
        // The boolean is stored as 1 or 0, and L reads any nonzero value back as true.
        stmt.bindLong(3, entity.isScanned() ? 1 : 0);
      }
    };
  }

  @Override
  public List<EcomOrderIndexData> L() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ecom_order_index_table", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. For example, a row holding an awb, 3
      // and 1 becomes an index of 3 with isScanned true.
      final int _awb = _cursor.getColumnIndexOrThrow("awbNumber");
      final int _index = _cursor.getColumnIndexOrThrow("index");
      final int _scanned = _cursor.getColumnIndexOrThrow("isScanned");
      final List<EcomOrderIndexData> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new EcomOrderIndexData(_cursor.getString(_awb), _cursor.getInt(_index), _cursor.getInt(_scanned) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer findIndexByAwb(final String awbNumber) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `index` FROM ecom_order_index_table WHERE awbNumber = ?", 1);
    _statement.bindString(1, awbNumber);
    return readInt(_statement);
  }

  @Override
  public Integer G() {
    return readInt(RoomSQLiteQuery.acquire("SELECT MAX(`index`) FROM ecom_order_index_table", 0));
  }

  private Integer readInt(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null is returned both when there is no row and when the value is NULL. An awb with no
      // stored index gives no row, and MAX over an empty table gives one row holding NULL. So
      // findIndexByAwb and G both report "nothing stored" as null, not as 0.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void e0(final EcomOrderIndexData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void n(final String awbNumber) {
    execute("DELETE FROM ecom_order_index_table WHERE awbNumber = ?", awbNumber);
  }

  @Override
  public void q() {
    execute("DELETE FROM ecom_order_index_table", null);
  }

  private void execute(final String sql, final String arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // q passes no argument and its SQL has no placeholder, so nothing is bound. When n is given a
    // null awb it binds NULL, and awbNumber = NULL deletes no row.
    if (sql.indexOf('?') >= 0) {
      if (arg == null) _stmt.bindNull(1); else _stmt.bindString(1, arg);
    }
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

  // Always returns an empty, immutable list.
  public static List<Class<?>> k0() {
    return Collections.emptyList();
  }
}
