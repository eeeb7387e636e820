/*
 * Deletes the IssueTagData rows whose issueTag equals a given tag, using one SQL statement that
 * Room compiles once and shares. delete acquires it, binds the tag, runs it in a transaction, and
 * releases it in finally so the next call can reuse it.
 */
package com.microsoft.clarity.Ii;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ii.a. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public b(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IssueTagData WHERE issueTag = ?";
      }
    };
  }

  @Override
  public void delete(final String tag) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement. The release in the outer finally must run
    // even when the delete throws, or later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, tag);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is ignored. A tag that matches nothing deletes zero rows and
        // raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  public static List<Class<?>> i0() {
    return Collections.emptyList();
  }
}
