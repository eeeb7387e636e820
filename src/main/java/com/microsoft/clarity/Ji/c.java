/*
 * Stores ReferralContacts in referral_contacts and exposes them as LiveData sorted by name. b
 * inserts the whole list in one transaction through an INSERT OR REPLACE adapter. getAll gives
 * Room's invalidation tracker a Callable that reruns the query whenever referral_contacts changes,
 * so an insert through b pushes a fresh list to active observers. The pooled query object lives as
 * long as that Callable.
 */
package com.microsoft.clarity.Ji;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import in.miberel.gandalf.database.tables.referral.ReferralContacts;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Room's implementation of Ji.b. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class c implements b {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReferralContacts> __insertionAdapterOfReferralContacts;

  public c(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReferralContacts = new EntityInsertionAdapter<ReferralContacts>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 3: name, number, id.
        return "INSERT OR REPLACE INTO `referral_contacts` (`name`,`number`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReferralContacts entity) {
        // bindString throws on null, so name, number and id must all be non-null.
        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getNumber());
        stmt.bindString(3, entity.getId());
      }
    };
  }

  @Override
  public void b(final List<ReferralContacts> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each contact is inserted in turn. A failure skips setTransactionSuccessful, so none of the
      // list is kept, and an empty list writes nothing.
      __insertionAdapterOfReferralContacts.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReferralContacts>> getAll() {
    final String _sql = "SELECT * FROM referral_contacts ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch. false means the Callable is not wrapped in a
    // transaction. Room runs the Callable off the main thread while the LiveData has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"referral_contacts"}, false, new Callable<List<ReferralContacts>>() {
      @Override
      public List<ReferralContacts> call() throws Exception {
        // The cursor is opened and closed on each run, but _statement is kept, because the same
        // query runs again after every change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ReferralContacts> _result = new ArrayList<ReferralContacts>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new ReferralContacts(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfNumber), _cursor.getString(_cursorIndexOfId)));
          }
          // The list is built new on each run and comes back empty, not null, when the table has
          // no rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits until the Callable is finalized because every run of call reuses
        // _statement. Releasing it in call would break the next rerun.
        _statement.release();
      }
    });
  }

  // The list from Collections.emptyList is immutable; a caller must copy it before adding to it.
  public static List<Class<?>> d() {
    return Collections.emptyList();
  }
}
