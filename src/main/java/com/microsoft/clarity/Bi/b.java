/*
 * Room DAO implementation for call_mask, keyed by order id. x writes a row through an insert
 * adapter that turns the primary and secondary CallMaskingData into JSON with this class's own
 * Gson. A reads the first matching row and parses that JSON back. b deletes by order id through a
 * reusable statement. Both writes run inside a database transaction, and each acquired statement
 * or cursor is released in a finally block.
 */
package com.microsoft.clarity.Bi;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import in.miberel.gandalf.database.tables.CallMaskingBridgeNumbers;
import in.miberel.gandalf.database.tables.CallMaskingData;
import in.miberel.gandalf.database.tables.CallMasks;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Bi.a: call_mask keeps the primary and secondary masking data as JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  // Built once and reused by every x. INSERT OR REPLACE means a conflicting row is replaced
  // instead of making the call fail.
  private final EntityInsertionAdapter<CallMasks> __insertionAdapterOfCallMasks;

  // Compiled once; b borrows it with acquire and must hand it back with release.
  private final SharedSQLiteStatement __preparedStmtOfB;

  // Writing and reading use this same instance, so A parses the JSON that bind stored with the
  // same settings.
  private final Gson __gson = new Gson();

  public b(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallMasks = new EntityInsertionAdapter<CallMasks>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `call_mask` (`orderId`,`primary`,`secondary`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallMasks entity) {
        stmt.bindString(1, entity.getOrderId());
        CallMaskingData primary = entity.getCallMaskingBridgeNumbers().getPrimary();
        CallMaskingData secondary = entity.getCallMaskingBridgeNumbers().getSecondary();
        // A missing primary or secondary is stored as SQL NULL, which A maps back to null without
        // parsing anything.
        if (primary == null) stmt.bindNull(2); else stmt.bindString(2, __gson.toJson(primary));
        if (secondary == null) stmt.bindNull(3); else stmt.bindString(3, __gson.toJson(secondary));
      }
    };
    this.__preparedStmtOfB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM call_mask WHERE orderId = ?";
      }
    };
  }

  @Override
  public CallMasks A(final String orderId) {
    // Pooled query with one argument; it is released in the finally block together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM call_mask WHERE orderId = ?", 1);
    _statement.bindString(1, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no row for the order, A returns null. Otherwise only the first row is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _iOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _iPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "primary");
      final int _iSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
      final CallMaskingData _primary = _cursor.isNull(_iPrimary) ? null : __gson.fromJson(_cursor.getString(_iPrimary), CallMaskingData.class);
      final CallMaskingData _secondary = _cursor.isNull(_iSecondary) ? null : __gson.fromJson(_cursor.getString(_iSecondary), CallMaskingData.class);
      return new CallMasks(_cursor.getString(_iOrderId), new CallMaskingBridgeNumbers(_primary, _secondary));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long x(final CallMasks data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCallMasks.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void b(final String orderId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens, and the outer finally returns the statement
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfB.acquire();
    _stmt.bindString(1, orderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfB.release(_stmt);
    }
  }

  // No type converters are listed, because this class does its own JSON mapping with its own Gson.
  public static List<Class<?>> g0() {
    return Collections.emptyList();
  }
}
