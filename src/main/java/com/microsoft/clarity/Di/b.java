package com.microsoft.clarity.Di;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;
import in.miberel.gandalf.features.common.help.issues.data.IssuePathData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Di.a, the trip DAO (RoomDb.getTripDao): issue_category keeps the question path as JSON text. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IssueCategory> __insertionAdapterOfIssueCategory;

  private final Gson __gson = new Gson();

  public b(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueCategory = new EntityInsertionAdapter<IssueCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `issue_category` (`id`,`title`,`image_url`,`category`,`description`,`select_path`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IssueCategory entity) {
        stmt.bindLong(1, entity.getId());
        bindText(stmt, 2, entity.getTitle());
        bindText(stmt, 3, entity.getImageUrl());
        bindText(stmt, 4, entity.getCategory());
        bindText(stmt, 5, entity.getDescription());
        bindText(stmt, 6, entity.getIssuePathList() == null ? null : __gson.toJson(entity.getIssuePathList()));
        stmt.bindLong(7, entity.getTimestamp());
      }
    };
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
  }

  /**
   * The help screens read the category on the main thread (IssueDetailPresenter.s, w) and wait for
   * it: the query runs on Room's query executor, off the main thread, and the caller waits for it.
   */
  @Override
  public IssueCategory getIssueCategory(final int id) {
    final java.util.concurrent.FutureTask<IssueCategory> query = new java.util.concurrent.FutureTask<>(() -> readIssueCategory(id));
    __db.getQueryExecutor().execute(query);
    try {
      return query.get();
    } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
      throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
    }
  }

  private IssueCategory readIssueCategory(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM issue_category WHERE id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final IssueCategory _item = new IssueCategory();
      _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      _item.setTitle(text(_cursor, "title"));
      _item.setImageUrl(text(_cursor, "image_url"));
      _item.setCategory(text(_cursor, "category"));
      _item.setDescription(text(_cursor, "description"));
      final String _path = text(_cursor, "select_path");
      _item.setIssuePathList(_path == null ? null : __gson.<ArrayList<IssuePathData>>fromJson(_path, new TypeToken<ArrayList<IssuePathData>>() {}.getType()));
      _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static String text(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /** Stored on Room's query executor: the help screen hands the category over on the main thread and goes on
   *  changing it, so a copy taken here is what is stored. */
  @Override
  public void insertIssueCategory(final IssueCategory shown) {
    final IssueCategory category = __gson.fromJson(__gson.toJson(shown), IssueCategory.class);
    __db.getQueryExecutor().execute(() -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfIssueCategory.insert(category);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    });
  }

  public static List<Class<?>> g0() {
    return Collections.emptyList();
  }
}
