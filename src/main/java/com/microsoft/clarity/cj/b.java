/*
 * Maps booked-slot locations to and from the booked_slot_reporting_location table. Writes bind
 * each entity's 18 fields to numbered placeholders through small null-aware helpers. The slot list
 * is stored as JSON text and parsed back with a fixed generic type. Reads turn each cursor row
 * back into an entity in the same field order. Inserts and deletes each run inside one
 * transaction.
 */
package com.microsoft.clarity.cj;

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
import in.miberel.gandalf.features.common.slots.models.SlotItemData;
import in.miberel.gandalf.features.common.slots.models.SlotReportingLocation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of cj.a, the booked-slot DAO: each location's slots are kept as JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  // The TypeToken keeps the generic element type, so Gson parses stored JSON into SlotItemData
  // objects rather than untyped maps.
  private static final Type SLOT_LIST = new TypeToken<ArrayList<SlotItemData>>() {}.getType();

  private final RoomDatabase __db;

  private final Gson __gson = new Gson();

  private final EntityInsertionAdapter<SlotReportingLocation> __insertionAdapterOfSlotReportingLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public b(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder n binds column n of the list below, so bind must follow the same order; OR
    // REPLACE overwrites a row that conflicts with an existing key.
    this.__insertionAdapterOfSlotReportingLocation = new EntityInsertionAdapter<SlotReportingLocation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `booked_slot_reporting_location` (`addressTag`,`addressType`,`category`,`cityId`,`distance`,`id`,`latitude`,`longitude`,`name`,`outletName`,`showCompactList`,`showSegmentation`,`slotList`,`status`,`subClusterSellers`,`bookedDate`,`iconUrl`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlotReportingLocation entity) {
        bindNullable(stmt, 1, entity.getAddressTag());
        bindNullable(stmt, 2, entity.getAddressType());
        bindNullable(stmt, 3, entity.getCategory());
        bindNullable(stmt, 4, entity.getCityId());
        // Distance, id and name are bound without a null branch, so the entity must supply them.
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindString(6, entity.getId());
        bindNullable(stmt, 7, entity.getLatitude());
        bindNullable(stmt, 8, entity.getLongitude());
        stmt.bindString(9, entity.getName());
        bindNullable(stmt, 10, entity.getOutletName());
        bindFlag(stmt, 11, entity.getShowCompactList());
        bindFlag(stmt, 12, entity.getShowSegmentation());
        // A null slot list stays SQL NULL rather than the text "null"; an empty list is stored as
        // "[]".
        bindNullable(stmt, 13, entity.getSlotList() == null ? null : __gson.toJson(entity.getSlotList()));
        bindNullable(stmt, 14, entity.getStatus());
        bindNullable(stmt, 15, entity.getSubClusterSellers());
        bindNullable(stmt, 16, entity.getBookedDate());
        bindNullable(stmt, 17, entity.getIconUrl());
        bindNullable(stmt, 18, entity.getDescription());
      }
    };
    // A shared statement is compiled once and reused across deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM booked_slot_reporting_location";
      }
    };
  }

  // Maps a Java null to SQL NULL, because bindString needs a non-null value.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
  }

  // Stores a Boolean as 1 or 0 and a null as NULL, keeping three states apart.
  private static void bindFlag(SupportSQLiteStatement stmt, int index, Boolean value) {
    if (value == null) stmt.bindNull(index); else stmt.bindLong(index, value ? 1 : 0);
  }

  private static String string(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // Reverses bindFlag: any nonzero value gives true, 0 gives false, and NULL gives null.
  private static Boolean flag(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }

  @Override
  public List<SlotReportingLocation> getBookedSlots(final String bookedDate) {
    // The date is bound twice. For null, "? IS NULL" holds for every row, so all rows return. For
    // a date d, only rows whose bookedDate equals d match, and rows with a NULL bookedDate are
    // left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM booked_slot_reporting_location WHERE ? IS NULL OR bookedDate = ?", 2);
    if (bookedDate == null) {
      _statement.bindNull(1);
      _statement.bindNull(2);
    } else {
      _statement.bindString(1, bookedDate);
      _statement.bindString(2, bookedDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here.
      final int _iAddressTag = CursorUtil.getColumnIndexOrThrow(_cursor, "addressTag");
      final int _iAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
      final int _iCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _iCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _iDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _iId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _iLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _iLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _iName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _iOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outletName");
      final int _iShowCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "showCompactList");
      final int _iShowSegmentation = CursorUtil.getColumnIndexOrThrow(_cursor, "showSegmentation");
      final int _iSlotList = CursorUtil.getColumnIndexOrThrow(_cursor, "slotList");
      final int _iStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _iSubClusterSellers = CursorUtil.getColumnIndexOrThrow(_cursor, "subClusterSellers");
      final int _iBookedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedDate");
      final int _iIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _iDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // The list is presized to the row count.
      final List<SlotReportingLocation> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _slotJson = string(_cursor, _iSlotList);
        // A NULL slotList column gives a null list, not an empty one.
        final ArrayList<SlotItemData> _slots = _slotJson == null ? null : __gson.fromJson(_slotJson, SLOT_LIST);
        // Arguments follow the entity constructor's parameter order, which matches the column
        // order used for inserts.
        _result.add(new SlotReportingLocation(
            string(_cursor, _iAddressTag),
            string(_cursor, _iAddressType),
            string(_cursor, _iCategory),
            string(_cursor, _iCityId),
            _cursor.getDouble(_iDistance),
            _cursor.getString(_iId),
            string(_cursor, _iLatitude),
            string(_cursor, _iLongitude),
            _cursor.getString(_iName),
            string(_cursor, _iOutletName),
            flag(_cursor, _iShowCompactList),
            flag(_cursor, _iShowSegmentation),
            _slots,
            string(_cursor, _iStatus),
            string(_cursor, _iSubClusterSellers),
            string(_cursor, _iBookedDate),
            string(_cursor, _iIconUrl),
            string(_cursor, _iDescription)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<SlotReportingLocation> locations) {
    __db.assertNotSuspendingTransaction();
    // All locations go in together: an exception skips setTransactionSuccessful, so endTransaction
    // rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlotReportingLocation.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Always returns an empty list.
  public static List<Class<?>> d() {
    return Collections.emptyList();
  }
}
