/*
 * Stores SlotOptionsInfo rows in slot_options_info and reads back the one with the largest
 * timestamp. Maps and lists pass through one Gson instance and four fixed Type tokens, so writing
 * and reading use the same shapes. Text fields and the timestamp may be null and are then bound as
 * SQL NULL. insertAll writes all the given rows in one transaction, and updateTimestamp stamps
 * every row with one value.
 */
package com.microsoft.clarity.Ii;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.miberel.gandalf.features.common.slots.models.SlotChain;
import in.miberel.gandalf.features.common.slots.models.SlotOptionsInfo;
import in.miberel.gandalf.features.common.slots.models.SlotVerticalGridInfo;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** Room's implementation of SlotOptionsDao, the slot-options DAO: maps and lists are kept as JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class f implements SlotOptionsDao {
  // The tokens keep the generic element types. Without them Gson would decode list items as plain
  // maps instead of SlotVerticalGridInfo or SlotChain objects. They are immutable, so one static
  // copy serves every call.
  private static final Type STRING_MAP = new TypeToken<HashMap<String, String>>() {}.getType();
  // Gson fills a LinkedHashMap in the order of the JSON text, so verticalTypes reads back in the
  // order it was written, which the HashMap of STRING_MAP does not keep.
  private static final Type LINKED_STRING_MAP = new TypeToken<LinkedHashMap<String, String>>() {}.getType();
  private static final Type GRID_LIST = new TypeToken<ArrayList<SlotVerticalGridInfo>>() {}.getType();
  private static final Type CHAIN_LIST = new TypeToken<ArrayList<SlotChain>>() {}.getType();

  private final RoomDatabase __db;

  private final Gson __gson = new Gson();

  private final EntityInsertionAdapter<SlotOptionsInfo> __insertionAdapterOfSlotOptionsInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  public f(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlotOptionsInfo = new EntityInsertionAdapter<SlotOptionsInfo>(__db) {
      @Override
      public String createQuery() {
        // Ten columns. Their order here fixes bind indexes 1 to 10 in bind.
        return "INSERT OR REPLACE INTO `slot_options_info` (`id`,`displayFreq`,`slotTypes`,`verticalGridInfo`,`verticalTypes`,`slotChains`,`filterHeadingText`,`filterSubHeadingText`,`slotCancellationWarning`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlotOptionsInfo entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDisplayFreq());
        // Gson writes a null map or list as the text "null" rather than SQL NULL, and fromJson
        // turns that text back into null when read.
        stmt.bindString(3, __gson.toJson(entity.getSlotTypes()));
        stmt.bindString(4, __gson.toJson(entity.getVerticalGridInfo()));
        stmt.bindString(5, __gson.toJson(entity.getVerticalTypes()));
        stmt.bindString(6, __gson.toJson(entity.getSlotChains()));
        bindNullable(stmt, 7, entity.getFilterHeadingText());
        bindNullable(stmt, 8, entity.getFilterSubHeadingText());
        bindNullable(stmt, 9, entity.getSlotCancellationWarning());
        // A null timestamp is stored as SQL NULL. SQLite sorts NULL lowest, so with DESC such a
        // row is picked only when no row has a timestamp.
        if (entity.getTimestamp() == null) stmt.bindNull(10); else stmt.bindLong(10, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE slot_options_info SET timestamp = ?";
      }
    };
  }

  // Shared by the three nullable text columns so each is bound as SQL NULL instead of making
  // bindString throw.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
  }

  @Override
  public SlotOptionsInfo getSlotOptionsInfo() {
    // Rows stamped 100 and 200 give back the row stamped 200. LIMIT 1 means only one row is ever
    // built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_options_info ORDER BY timestamp DESC LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives null before any column lookup.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _iId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _iDisplayFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFreq");
      final int _iSlotTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "slotTypes");
      final int _iGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalGridInfo");
      final int _iVerticalTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalTypes");
      final int _iChains = CursorUtil.getColumnIndexOrThrow(_cursor, "slotChains");
      final int _iHead = CursorUtil.getColumnIndexOrThrow(_cursor, "filterHeadingText");
      final int _iSubHead = CursorUtil.getColumnIndexOrThrow(_cursor, "filterSubHeadingText");
      final int _iWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "slotCancellationWarning");
      final int _iTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // getString gives null for a NULL column, and Gson's fromJson then gives null as well, so a
      // missing value does not throw here.
      final HashMap<String, String> _slotTypes = __gson.fromJson(_cursor.getString(_iSlotTypes), STRING_MAP);
      final ArrayList<SlotVerticalGridInfo> _grid = __gson.fromJson(_cursor.getString(_iGrid), GRID_LIST);
      final LinkedHashMap<String, String> _verticalTypes = __gson.fromJson(_cursor.getString(_iVerticalTypes), LINKED_STRING_MAP);
      final ArrayList<SlotChain> _chains = __gson.fromJson(_cursor.getString(_iChains), CHAIN_LIST);
      // The argument order must match SlotOptionsInfo's constructor. The last four columns go
      // through isNull so that NULL stays null instead of becoming "" or 0.
      return new SlotOptionsInfo(
          _cursor.getInt(_iId),
          _cursor.getLong(_iDisplayFreq),
          _slotTypes,
          _grid,
          _verticalTypes,
          _chains,
          _cursor.isNull(_iHead) ? null : _cursor.getString(_iHead),
          _cursor.isNull(_iSubHead) ? null : _cursor.getString(_iSubHead),
          _cursor.isNull(_iWarning) ? null : _cursor.getString(_iWarning),
          _cursor.isNull(_iTimestamp) ? null : _cursor.getLong(_iTimestamp));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final SlotOptionsInfo... info) {
    // All the rows in info are written in one transaction, so if one insert fails, none of them is
    // kept. An empty array writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlotOptionsInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The System.currentTimeMillis default is declared on SlotOptionsDao, so only Kotlin callers get
  // it. Java callers must pass a value.
  @Override
  public void updateTimestamp(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    _stmt.bindLong(1, timestamp);
    try {
      __db.beginTransaction();
      try {
        // The UPDATE has no WHERE clause, so every stored row gets the same timestamp.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTimestamp.release(_stmt);
    }
  }

  // The list from Collections.emptyList is immutable; a caller must copy it before adding to it.
  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
