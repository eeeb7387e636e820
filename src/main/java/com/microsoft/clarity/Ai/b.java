/*
 * Stores one battery optimisation record in battery_saver_info, with its three step lists written
 * as JSON text. The constructor prepares an insert-or-replace adapter and an update adapter, which
 * both serialise the lists with one shared Gson. The suspend read runs a single-row query through
 * Room's coroutine path and parses the JSON back with the list type tokens. The two blocking
 * writes each wrap their adapter in a transaction. The column layout id, steps, autostartSteps,
 * optimizationSteps is shared by both statements and the reader, so a column change must be made
 * in all three.
 */
package com.microsoft.clarity.Ai;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.miberel.gandalf.features.common.battery_settings.models.BatteryStepsData;
import in.miberel.gandalf.features.common.battery_settings.models.DeviceSubStepsData;
import in.miberel.gandalf.features.common.battery_settings.models.OptimizationData;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ai.a, the slot DAO (RoomDb.getSlotDao): battery_saver_info keeps its step lists as JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<OptimizationData> __updateAdapterOfOptimizationData;

  private final EntityInsertionAdapter<OptimizationData> __insertionAdapterOfOptimizationData;

  // One Gson serves both adapters and the reader, so a list written by bind is read back through
  // the same mapping.
  private final Gson __gson = new Gson();

  // Type tokens keep the lists' element types; fromJson with a raw ArrayList class would give
  // untyped maps instead of step objects.
  private static final Type STEPS = new TypeToken<ArrayList<BatteryStepsData>>() {}.getType();

  private static final Type SUB_STEPS = new TypeToken<ArrayList<DeviceSubStepsData>>() {}.getType();

  public b(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOptimizationData = new EntityInsertionAdapter<OptimizationData>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow the column order listed here, and bind fills them in that
        // order.
        return "INSERT OR REPLACE INTO `battery_saver_info` (`id`,`steps`,`autostartSteps`,`optimizationSteps`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptimizationData entity) {
        stmt.bindLong(1, entity.getId());
        // bindString needs non-null text; Gson writes a null list as the text null, so the column
        // always holds JSON.
        stmt.bindString(2, __gson.toJson(entity.getSteps()));
        stmt.bindString(3, __gson.toJson(entity.getAutostartSteps()));
        stmt.bindString(4, __gson.toJson(entity.getOptimizationSteps()));
      }
    };
    this.__updateAdapterOfOptimizationData = new EntityDeletionOrUpdateAdapter<OptimizationData>(__db) {
      @Override
      public String createQuery() {
        // When no row has the entity's id, the update changes nothing and stores nothing.
        return "UPDATE OR ABORT `battery_saver_info` SET `id` = ?,`steps` = ?,`autostartSteps` = ?,`optimizationSteps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OptimizationData entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, __gson.toJson(entity.getSteps()));
        stmt.bindString(3, __gson.toJson(entity.getAutostartSteps()));
        stmt.bindString(4, __gson.toJson(entity.getOptimizationSteps()));
        // The id is bound again for the WHERE clause; unbound, the fifth placeholder would be null
        // and match no row.
        stmt.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object c(final kotlin.coroutines.Continuation<? super OptimizationData> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM battery_saver_info LIMIT 1", 0);
    // Runs row() through CoroutinesRoom outside a transaction, with a cancellation signal so
    // cancelling the coroutine can stop the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> row(_statement), continuation);
  }

  private OptimizationData row(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table returns null; otherwise only the first row is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _iId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _iSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _iAutostart = CursorUtil.getColumnIndexOrThrow(_cursor, "autostartSteps");
      final int _iOptimization = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizationSteps");
      // Each JSON column is parsed back to its list type; the stored text null gives a null list.
      final ArrayList<BatteryStepsData> _steps = __gson.fromJson(_cursor.getString(_iSteps), STEPS);
      final ArrayList<DeviceSubStepsData> _autostart = __gson.fromJson(_cursor.getString(_iAutostart), SUB_STEPS);
      final ArrayList<DeviceSubStepsData> _optimization = __gson.fromJson(_cursor.getString(_iOptimization), SUB_STEPS);
      return new OptimizationData(_cursor.getInt(_iId), _steps, _autostart, _optimization);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void W(final OptimizationData data) {
    // The blocking write refuses to run inside a suspending transaction. It commits only if the
    // adapter returns without throwing; otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOptimizationData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void e0(final OptimizationData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOptimizationData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Always returns the same empty, immutable list.
  public static List<Class<?>> j0() {
    return Collections.emptyList();
  }
}
