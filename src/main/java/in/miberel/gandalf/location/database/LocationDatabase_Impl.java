/*
 * Room database implementation backing a single table, retrieved_locations, which stores location
 * fixes. createOpenHelper builds an open helper whose delegate creates, drops, validates and opens
 * the schema at version 1. Each statement goes through the instrumentation wrapper when the handle
 * is a plain SQLiteDatabase, and through execSQL otherwise. onOpen keeps the handle and starts the
 * invalidation tracker, which watches only retrieved_locations. getLocationDao lazily builds one
 * DAO per database instance, and clearAllTables empties the table and then compacts the file.
 */
package in.miberel.gandalf.location.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class LocationDatabase_Impl extends LocationDatabase {
  /**
   * Volatile so the unsynchronized first read in getLocationDao sees a fully constructed DAO.
   */
  public volatile com.microsoft.clarity.locationdao.LocationDao _locationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The delegate's version 1 is compared with the stored schema version, which decides whether
    // Room creates, migrates or just opens the database.
    androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The same check appears in each method; only a real SQLiteDatabase can be passed to the
        // instrumented execSQL, and any other implementation uses its own execSQL.
        boolean _isSQLiteDatabase = (Object)db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          // The columns, types and NOT NULL flags here must match the expected table built in
          // onValidateSchema, or validation fails on the next open.
          db.execSQL("CREATE TABLE IF NOT EXISTS `retrieved_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `verticalAccuracyMeters` REAL NOT NULL, `speedAccuracyMetersPerSecond` REAL NOT NULL, `course` REAL NOT NULL, `courseAccuracy` REAL NOT NULL, `mProvider` TEXT, `elapsedRealtimeNs` INTEGER NOT NULL, `currentTimeMillis` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `retrieved_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `time` INTEGER NOT NULL, `verticalAccuracyMeters` REAL NOT NULL, `speedAccuracyMetersPerSecond` REAL NOT NULL, `course` REAL NOT NULL, `courseAccuracy` REAL NOT NULL, `mProvider` TEXT, `elapsedRealtimeNs` INTEGER NOT NULL, `currentTimeMillis` INTEGER NOT NULL)");
        }

        if (!_isSQLiteDatabase) {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }

        if (!_isSQLiteDatabase) {
          // The stored hash must equal the identity hash passed to RoomOpenHelper below; on open,
          // Room reports a mismatch as a schema change that needs migration.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6c7d8814ed8014502d351e515080da4')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6c7d8814ed8014502d351e515080da4')");
        }

      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        boolean _isSQLiteDatabase = (Object)db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `retrieved_locations`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `retrieved_locations`");
        }

        // After the table is dropped, each registered callback is told of the destructive
        // migration, so app code can react to the lost data.
        List<? extends androidx.room.RoomDatabase.Callback> _callbacks =  LocationDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator iterator =  _callbacks.iterator();

          while(iterator.hasNext()) {
            androidx.room.RoomDatabase.Callback _callback = (androidx.room.RoomDatabase.Callback)iterator.next();
            _callback.onDestructiveMigration(db);
          }
        }

      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> _callbacks =  LocationDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator iterator = _callbacks.iterator();

          while(iterator.hasNext()) {
            androidx.room.RoomDatabase.Callback _callback = (androidx.room.RoomDatabase.Callback)iterator.next();
            _callback.onCreate(db);
          }
        }

      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
         // The handle is stored and invalidation tracking is set up before user callbacks run, so
         // a callback that queries the database already has both in place.
         LocationDatabase_Impl.this.mDatabase = db;
         LocationDatabase_Impl.this.internalInitInvalidationTracker(db);
        List<? extends androidx.room.RoomDatabase.Callback> _callbacks =  LocationDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator iterator = _callbacks.iterator();

          while(iterator.hasNext()) {
            androidx.room.RoomDatabase.Callback _callback = (androidx.room.RoomDatabase.Callback)iterator.next();
            _callback.onOpen(db);
          }
        }

      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 14 matches the number of columns in the table.
        HashMap<String, TableInfo.Column> _columnsRetrievedLocations = new HashMap(14);
        // Only id has a primary-key position, 1; every other column uses 0, and mProvider is the
        // only column allowed to be null.
        _columnsRetrievedLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
        _columnsRetrievedLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("speed", new TableInfo.Column("speed", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("time", new TableInfo.Column("time", "INTEGER", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("verticalAccuracyMeters", new TableInfo.Column("verticalAccuracyMeters", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("speedAccuracyMetersPerSecond", new TableInfo.Column("speedAccuracyMetersPerSecond", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("course", new TableInfo.Column("course", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("courseAccuracy", new TableInfo.Column("courseAccuracy", "REAL", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("mProvider", new TableInfo.Column("mProvider", "TEXT", false, 0, (String)null, 1));
        _columnsRetrievedLocations.put("elapsedRealtimeNs", new TableInfo.Column("elapsedRealtimeNs", "INTEGER", true, 0, (String)null, 1));
        _columnsRetrievedLocations.put("currentTimeMillis", new TableInfo.Column("currentTimeMillis", "INTEGER", true, 0, (String)null, 1));
        HashSet _foreignKeysRetrievedLocations = new HashSet(0);
        HashSet _indicesRetrievedLocations = new HashSet(0);
        // Expected shape: fourteen columns, no foreign keys and no indices; it is compared against
        // what TableInfo.read finds on disk.
        TableInfo _infoRetrievedLocations = new TableInfo("retrieved_locations", _columnsRetrievedLocations, _foreignKeysRetrievedLocations, _indicesRetrievedLocations);
        TableInfo _existingRetrievedLocations = TableInfo.read(db, "retrieved_locations");
        // On a mismatch, the message embeds both the expected and the found table info so the
        // differing column can be seen.
        if (!_infoRetrievedLocations.equals(_existingRetrievedLocations)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "retrieved_locations(in.miberel.gandalf.location.database.LocationDetails).\n Expected:\n" + _infoRetrievedLocations + "\n Found:\n" + _existingRetrievedLocations);
        } else {
          return new androidx.room.RoomOpenHelper.ValidationResult(true, (String)null);
        }
      }
    }, "f6c7d8814ed8014502d351e515080da4", "f5ccb8630a2ff8d47630f9f7e2515703");
    // The open helper uses the configured database name and the callback above; the factory from
    // the configuration produces the actual helper.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // Empty maps because the database has no full-text-search shadow tables and no views to track.
    HashMap<String, String> _shadowTablesMap = new HashMap(0);
    HashMap<String, Set<String>> _viewTables = new HashMap(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] {"retrieved_locations"});
  }

  @Override
  public void clearAllTables() {
    // Runs the delete on the calling thread, which must not be the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `retrieved_locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so a WAL checkpoint happens even if the delete failed; VACUUM is skipped
      // while still inside an outer transaction, because SQLite refuses VACUUM there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public com.microsoft.clarity.locationdao.LocationDao getLocationDao() {
    if (this._locationDao != null) {
      return this._locationDao;
    } else {
      // Locks on the database instance, so two threads racing past the first check still end up
      // with a single DAO.
      synchronized(this) {
        if (this._locationDao == null) {
          this._locationDao = new com.microsoft.clarity.locationdao.LocationDaoImpl(this);
        }

        return this._locationDao;
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    // Returns empty collections because no automatic migrations are declared.
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
    // Maps the DAO type to the converters its implementation declares, so Room can confirm each
    // one was supplied.
    _typeConvertersMap.put(com.microsoft.clarity.locationdao.LocationDao.class, com.microsoft.clarity.locationdao.LocationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
