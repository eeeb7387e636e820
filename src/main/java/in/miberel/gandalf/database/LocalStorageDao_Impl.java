/*
 * Deletes local_storage rows by type off the caller's thread: one shared prepared statement, made
 * once per DAO, is acquired, bound to the type, run in a transaction and released, so the call
 * returns before the rows are gone.
 */
package in.miberel.gandalf.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

/** Room's implementation of LocalStorageDao; the delete is handed to the database's query executor. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalStorageDao_Impl implements LocalStorageDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfA;

  public LocalStorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfA = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM local_storage WHERE localStorageType = ?";
      }
    };
  }

  @Override
  public void a(final int localStorageType) {
    __db.getQueryExecutor().execute(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfA.acquire();
      _stmt.bindLong(1, localStorageType);
      try {
        __db.beginTransaction();
        try {
          // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // delete back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        // Released even on failure, so the next call can acquire the shared statement.
        __preparedStmtOfA.release(_stmt);
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
