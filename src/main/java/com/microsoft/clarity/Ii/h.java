/*
 * Keeps the places the rider picked in slot_place_address and reads back the most recent ones.
 * insert writes one SlotPlaceAddress in a transaction through an INSERT OR REPLACE adapter.
 * getRecentPlaces sorts by accessedTime, newest first, caps the count with a bound LIMIT, and
 * rebuilds each row from the same seven columns.
 */
package com.microsoft.clarity.Ii;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import in.miberel.gandalf.features.common.slots.models.SlotPlaceAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ii.g, the slot-place DAO over slot_place_address. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class h implements g {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SlotPlaceAddress> __insertionAdapterOfSlotPlaceAddress;

  public h(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlotPlaceAddress = new EntityInsertionAdapter<SlotPlaceAddress>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 7 in bind and matches the constructor
        // order used in getRecentPlaces.
        return "INSERT OR REPLACE INTO `slot_place_address` (`id`,`name`,`addressText`,`latitude`,`longitude`,`accessedTime`,`city`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlotPlaceAddress entity) {
        // bindString throws on null, so id, name, addressText and city must all be non-null before
        // insert.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getAddressText());
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        // accessedTime is the sort key. When an insert replaces an earlier row, the new
        // accessedTime decides where that place now ranks.
        stmt.bindLong(6, entity.getAccessedTime());
        stmt.bindString(7, entity.getCity());
      }
    };
  }

  @Override
  public List<SlotPlaceAddress> getRecentPlaces(final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot_place_address ORDER BY accessedTime DESC LIMIT ?", 1);
    // With limit 3 and five rows, the three largest accessedTime values come back. A limit of 0
    // gives an empty list, and in SQLite a negative LIMIT means no cap.
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _iId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _iName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _iAddressText = CursorUtil.getColumnIndexOrThrow(_cursor, "addressText");
      final int _iLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _iLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _iAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accessedTime");
      final int _iCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      // Sized to the cursor's row count, which LIMIT has already capped.
      final List<SlotPlaceAddress> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SlotPlaceAddress(
            _cursor.getString(_iId),
            _cursor.getString(_iName),
            _cursor.getString(_iAddressText),
            _cursor.getDouble(_iLatitude),
            _cursor.getDouble(_iLongitude),
            _cursor.getLong(_iAccessedTime),
            _cursor.getString(_iCity)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final SlotPlaceAddress address) {
    // If the insert throws, setTransactionSuccessful is skipped and the endTransaction in finally
    // rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlotPlaceAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The list from Collections.emptyList is immutable; a caller must copy it before adding to it.
  public static List<Class<?>> i0() {
    return Collections.emptyList();
  }
}
