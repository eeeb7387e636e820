/*
 * Room DAO implementation that writes support reasons and deletes chapters, wrapping each write in
 * its own transaction. An insertion adapter built once in the constructor takes a
 * SupportReasonData's status and its reason list, turns the list into JSON with Gson, and binds
 * both into an INSERT OR REPLACE statement.
 */
package com.microsoft.clarity.Fi;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import in.miberel.gandalf.features.hyperlocal.rider_support.SupportReasonData;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Fi.c, the chapter DAO (RoomDb.getChapterDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;
  private final Gson __gson = new Gson();
  private final EntityInsertionAdapter<SupportReasonData> __insertionAdapterOfSupportReasonData;

  public d(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportReasonData = new EntityInsertionAdapter<SupportReasonData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any existing row that clashes on a unique or primary key and then
        // inserts, rather than failing.
        return "INSERT OR REPLACE INTO `support_reason` (`status`,`support_reason`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportReasonData entity) {
        stmt.bindLong(1, entity.getStatus());
        // A null reason list is stored as SQL NULL rather than as the JSON text "null".
        if (entity.getSupport_reason() == null) stmt.bindNull(2);
        else stmt.bindString(2, __gson.toJson(entity.getSupport_reason()));
      }
    };
  }

  @Override
  public void b(final SupportReasonData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportReasonData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChapter(final int chapterId) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled and bound before the transaction opens; a chapterId that matches
    // no row deletes nothing and does not fail.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ChapterData WHERE chapterId = ?");
    _stmt.bindLong(1, chapterId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> c() {
    return Collections.emptyList();
  }
}
