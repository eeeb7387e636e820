/*
 * Runs the DAO's three operations on the retrieved_locations table through one RoomDatabase. Batch
 * inserts go through an insertion adapter. A full-table read maps each row back to
 * LocationDetails. A delete drops rows whose currentTimeMillis is at or before a cutoff, using a
 * shared prepared statement. The adapter and the statement are built once in the constructor and
 * reused, and each insert or delete runs in its own transaction.
 */
package com.microsoft.clarity.locationdao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import in.miberel.gandalf.location.database.LocationDetails;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of LocationDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfC;

  private final EntityInsertionAdapter<LocationDetails> __insertionAdapterOfLocationDetails;

  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationDetails = new EntityInsertionAdapter<LocationDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the table can assign one; a nonzero id is
        // inserted as given, and OR ABORT fails the statement on a constraint clash.
        return "INSERT OR ABORT INTO `retrieved_locations` (`id`,`latitude`,`longitude`,`altitude`,`accuracy`,`speed`,`time`,`verticalAccuracyMeters`,`speedAccuracyMetersPerSecond`,`course`,`courseAccuracy`,`mProvider`,`elapsedRealtimeNs`,`currentTimeMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationDetails value) {
        // Parameter indexes 1 to 14 follow the column order in createQuery; index 14 takes
        // getTimestamp, which fills the currentTimeMillis column that c deletes by.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getAltitude());
        stmt.bindDouble(5, value.getAccuracy());
        stmt.bindDouble(6, value.getSpeed());
        stmt.bindLong(7, value.getTime());
        stmt.bindDouble(8, value.getVerticalAccuracyMeters());
        stmt.bindDouble(9, value.getSpeedAccuracyMetersPerSecond());
        stmt.bindDouble(10, value.getCourse());
        stmt.bindDouble(11, value.getCourseAccuracy());
        // Only the provider is checked for null; every other getter is bound directly as a number.
        if (value.getProvider() == null) stmt.bindNull(12); else stmt.bindString(12, value.getProvider());
        stmt.bindLong(13, value.getElapsedRealtimeNs());
        stmt.bindLong(14, value.getTimestamp());
      }
    };
    this.__preparedStmtOfC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM retrieved_locations WHERE currentTimeMillis <= ?";
      }
    };
  }

  @Override
  public void insertAll(final List<LocationDetails> locations) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row fails, endTransaction runs without
    // setTransactionSuccessful and rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationDetails.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationDetails> a() {
    final String _sql = "SELECT * FROM retrieved_locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so a missing column throws before any row is
      // read and the table's column order does not matter.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _altitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _accuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _speed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _verticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
      final int _speedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "speedAccuracyMetersPerSecond");
      final int _course = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _courseAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "courseAccuracy");
      final int _provider = CursorUtil.getColumnIndexOrThrow(_cursor, "mProvider");
      final int _elapsedRealtimeNs = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealtimeNs");
      final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTimeMillis");
      final List<LocationDetails> _result = new ArrayList<LocationDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the same 14-column order as the insert binds; accuracy,
        // speed, the two accuracy columns, course and courseAccuracy are read back as floats.
        _result.add(new LocationDetails(_cursor.getLong(_id), _cursor.getDouble(_latitude), _cursor.getDouble(_longitude),
            _cursor.getDouble(_altitude), _cursor.getFloat(_accuracy), _cursor.getFloat(_speed), _cursor.getLong(_time),
            _cursor.getFloat(_verticalAccuracyMeters), _cursor.getFloat(_speedAccuracy), _cursor.getFloat(_course),
            _cursor.getFloat(_courseAccuracy), _cursor.isNull(_provider) ? null : _cursor.getString(_provider),
            _cursor.getLong(_elapsedRealtimeNs), _cursor.getLong(_timestamp)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to Room even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void c(final long recordedUpTo) {
    __db.assertNotSuspendingTransaction();
    // The value is bound before the transaction starts; the outer finally returns the statement
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfC.acquire();
    _stmt.bindLong(1, recordedUpTo);
    try {
      __db.beginTransaction();
      try {
        // Example: c(1000) removes rows with currentTimeMillis 999 and 1000 but keeps 1001.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfC.release(_stmt);
    }
  }

  // Room asks this for type converters; this DAO needs none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
