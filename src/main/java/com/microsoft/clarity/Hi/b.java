/*
 * Stores LiveOrderIssueTagData rows for Room and reads them back, keeping each row's tag list as
 * Gson JSON text. insert writes through the insertion adapter inside a transaction. getAll and
 * getByOrderId each build a pooled RoomSQLiteQuery and hand it to __rows, which walks the cursor,
 * turns the JSON back into an ArrayList<String>, then closes the cursor and releases the query.
 * One Gson instance serves both directions, so a list written here reads back as the same strings
 * in the same order.
 */
package com.microsoft.clarity.Hi;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.miberel.gandalf.database.tables.liveOrderSupport.LiveOrderIssueTagData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Hi.a: the issueTagList column holds the list as JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveOrderIssueTagData> __insertionAdapterOfLiveOrderIssueTagData;

  private final Gson __gson = new Gson();

  public b(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveOrderIssueTagData = new EntityInsertionAdapter<LiveOrderIssueTagData>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the bind indexes used in bind: 1 is orderId and 2 is the JSON
        // list.
        return "INSERT OR REPLACE INTO `LiveOrderIssueTagData` (`orderId`,`issueTagList`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveOrderIssueTagData entity) {
        // SQLite's bindString throws on a null value, so a row can only be saved with a non-null
        // orderId.
        stmt.bindString(1, entity.getOrderId());
        // A null list becomes SQL NULL, not the text "null", so __rows can spot it with isNull and
        // give back null. An empty list is written as "[]" and reads back as an empty list.
        if (entity.getIssueTagList() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __gson.toJson(entity.getIssueTagList()));
        }
      }
    };
  }

  @Override
  public void insert(final LiveOrderIssueTagData data) {
    // The transaction commits only when setTransactionSuccessful runs. If bind or the insert
    // throws, the endTransaction in finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveOrderIssueTagData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LiveOrderIssueTagData> getAll() {
    final String _sql = "SELECT * FROM LiveOrderIssueTagData";
    // The query takes no bind arguments. It comes from Room's pool and must be released, which
    // __rows does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __rows(_statement);
  }

  @Override
  public LiveOrderIssueTagData getByOrderId(final String orderId) {
    final String _sql = "SELECT * FROM LiveOrderIssueTagData WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, orderId);
    final List<LiveOrderIssueTagData> _rows = __rows(_statement);
    // Gives null when no row matches. If several rows match, only the first one the cursor returns
    // is used.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  private List<LiveOrderIssueTagData> __rows(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite gives it, without a copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfIssueTagList = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTagList");
      final List<LiveOrderIssueTagData> _result = new ArrayList<LiveOrderIssueTagData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        // The TypeToken carries the full generic type, so text such as ["late","damaged"] becomes
        // an ArrayList of two Strings rather than a raw list.
        final ArrayList<String> _tmpIssueTagList = _cursor.isNull(_cursorIndexOfIssueTagList) ? null
            : __gson.<ArrayList<String>>fromJson(_cursor.getString(_cursorIndexOfIssueTagList), new TypeToken<ArrayList<String>>() {}.getType());
        _result.add(new LiveOrderIssueTagData(_tmpOrderId, _tmpIssueTagList));
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor and the pooled query are returned even when
      // getColumnIndexOrThrow throws for a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  // The list from Collections.emptyList throws on add, so a caller that wants to extend it must
  // copy it first.
  public static List<Class<?>> e() {
    return Collections.emptyList();
  }
}
