/*
 * Keeps validator data for orders in a Room SQLite database: one ValidatorData row per order,
 * whose list of ValidatorFeatureData is stored as JSON text, and ValidatorAnswerData rows that
 * hold a user's answer for an order and question. Each write runs a prepared statement inside its
 * own transaction, which commits only if the statement finished. Each read takes a pooled
 * RoomSQLiteQuery and binds its arguments. It then maps the cursor rows to entity objects and
 * closes the cursor and releases the query in a finally block. The one Gson instance serialises
 * the feature list on insert and parses it back on read, so both sides must agree on its shape.
 */
package com.microsoft.clarity.gj;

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
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorFeatureData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of gj.a, the validator DAO (RoomDb.getValidatorDao). The questions are JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;
  // Shared by the ValidatorData insertion adapter (toJson) and getValidatorData (fromJson); a list
  // written here is read back as ArrayList<ValidatorFeatureData>.
  private final Gson __gson = new Gson();
  private final EntityInsertionAdapter<ValidatorData> __insertionAdapterOfValidatorData;
  private final EntityInsertionAdapter<ValidatorAnswerData> __insertionAdapterOfValidatorAnswerData;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAnswers;

  public b(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValidatorData = new EntityInsertionAdapter<ValidatorData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with the table's key overwrite the old row
        // instead of failing; the column order fixes bind indexes 1 and 2 below.
        return "INSERT OR REPLACE INTO `ValidatorData` (`orderId`,`validatorFeatureData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidatorData entity) {
        stmt.bindString(1, entity.getOrderId());
        // A null feature list becomes SQL NULL rather than the JSON text "null", and
        // getValidatorData then leaves the field unset.
        if (entity.getValidatorFeatureData() == null) stmt.bindNull(2);
        else stmt.bindString(2, __gson.toJson(entity.getValidatorFeatureData()));
      }
    };
    this.__insertionAdapterOfValidatorAnswerData = new EntityInsertionAdapter<ValidatorAnswerData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ValidatorAnswerData` (`orderId`,`questionId`,`userAnswer`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidatorAnswerData entity) {
        stmt.bindString(1, entity.getOrderId());
        stmt.bindString(2, entity.getQuestionId());
        if (entity.getUserAnswer() == null) stmt.bindNull(3); else stmt.bindString(3, entity.getUserAnswer());
      }
    };
    // The DELETE is compiled once and shared; deleteAnswers must acquire it and release it back
    // after each use.
    this.__preparedStmtOfDeleteAnswers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ValidatorAnswerData WHERE orderId = ?";
      }
    };
  }

  @Override
  public void insertValidatorData(final ValidatorData data) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; otherwise endTransaction commits it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfValidatorData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ValidatorData getValidatorData(final String orderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ValidatorData WHERE orderId = ?", 1);
    // A null orderId binds SQL NULL, and "orderId = NULL" matches no row, so the method then
    // returns null.
    if (orderId == null) _statement.bindNull(1); else _statement.bindString(1, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row gives null; when rows exist, only the first one is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _iOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _iFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "validatorFeatureData");
      final ValidatorData _item = new ValidatorData();
      _item.setOrderId(_cursor.getString(_iOrderId));
      if (!_cursor.isNull(_iFeatures)) {
        // The TypeToken keeps the full generic type, so Gson builds ValidatorFeatureData items;
        // malformed JSON throws here and the finally block still closes the cursor.
        _item.setValidatorFeatureData(__gson.fromJson(_cursor.getString(_iFeatures),
            new TypeToken<ArrayList<ValidatorFeatureData>>() { }.getType()));
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAnswer(final ValidatorAnswerData answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfValidatorAnswerData.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ValidatorAnswerData> getAnswers(final String orderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ValidatorAnswerData WHERE orderId = ?", 1);
    if (orderId == null) _statement.bindNull(1); else _statement.bindString(1, orderId);
    return readAnswers(_statement);
  }

  @Override
  public ValidatorAnswerData getAnswer(final String questionId, final String orderId) {
    // Arguments bind in SQL order, orderId first, though the method takes questionId first;
    // swapping them would search the wrong columns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ValidatorAnswerData WHERE orderId = ? AND questionId = ?", 2);
    if (orderId == null) _statement.bindNull(1); else _statement.bindString(1, orderId);
    if (questionId == null) _statement.bindNull(2); else _statement.bindString(2, questionId);
    final List<ValidatorAnswerData> _list = readAnswers(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  // Takes a statement whose arguments are already bound and owns it from then on: it releases it
  // in the finally block, so callers must not reuse it.
  private List<ValidatorAnswerData> readAnswers(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _iOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _iQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _iUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "userAnswer");
      final List<ValidatorAnswerData> _result = new ArrayList<>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; no rows gives
      // an empty list, never null.
      while (_cursor.moveToNext()) {
        final ValidatorAnswerData _item = new ValidatorAnswerData();
        _item.setOrderId(_cursor.getString(_iOrderId));
        _item.setQuestionId(_cursor.getString(_iQuestionId));
        _item.setUserAnswer(_cursor.isNull(_iUserAnswer) ? null : _cursor.getString(_iUserAnswer));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAnswers(final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswers.acquire();
    if (orderId == null) _stmt.bindNull(1); else _stmt.bindString(1, orderId);
    try {
      __db.beginTransaction();
      try {
        // The returned row count is dropped, so deleting for an order with no answers completes
        // without error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even when the transaction throws, so the shared statement is free for the next
      // call.
      __preparedStmtOfDeleteAnswers.release(_stmt);
    }
  }

  // Always returns an immutable empty list.
  public static List<Class<?>> d() {
    return Collections.emptyList();
  }
}
