/*
 * Stores and reads training chapters, chapter detail pages and the rider's quiz answers in three
 * SQLite tables through Room. Chapter rows are written by one insertion adapter built in the
 * constructor. Every other write goes through execute, which binds values by position and runs one
 * statement in its own transaction. Chapter lists are read through query, while details and
 * answers use their own cursor loops, and each read closes its cursor and releases its statement
 * in finally. Nested objects are spread across columns, and lists are stored as Gson JSON text and
 * parsed back with TypeTokens.
 */
package com.microsoft.clarity.ej;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData;
import in.miberel.gandalf.features.common.gurukul.chapter.models.Content;
import in.miberel.gandalf.features.common.gurukul.chapter.models.QuestionData;
import in.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData;
import in.miberel.gandalf.features.common.gurukul.chapter_list.models.Chapter;
import in.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData;
import in.miberel.gandalf.features.common.gurukul.chapter_list.models.Language;
import in.miberel.gandalf.features.common.gurukul.chapter_list.models.LastAttempt;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of ej.a, the chapter DAO (RoomDb.getArrivalDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b implements a {
  private final RoomDatabase __db;
  // One Gson instance turns languages, questionData and contents into JSON text on write and
  // parses them on read, so the stored text is whatever Gson produces for those model classes.
  private final Gson __gson = new Gson();
  private final EntityInsertionAdapter<ChapterData> __insertionAdapterOfChapterData;

  public b(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is created once per DAO and fills its insert statement for each entity through
    // bind below.
    this.__insertionAdapterOfChapterData = new EntityInsertionAdapter<ChapterData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChapterData` (`isViewed`,`chapterId`,`attemptCount`,`isPassed`,`amtEarned`,`sequenceNo`,`category`,`reward`,`passPercent`,`titleUrl`,`title`,`languages`,`score`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterData entity) {
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value. Columns 8 to
        // 12 come from the nested Chapter and 13 to 14 from LastAttempt, in the order of the
        // column list in createQuery.
        stmt.bindLong(1, entity.getIsViewed() ? 1 : 0);
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getAttemptCount());
        stmt.bindLong(4, entity.getIsPassed() ? 1 : 0);
        if (entity.getAmtEarned() == null) stmt.bindNull(5); else stmt.bindLong(5, entity.getAmtEarned());
        stmt.bindLong(6, entity.getSequenceNo());
        if (entity.getCategory() == null) stmt.bindNull(7); else stmt.bindString(7, entity.getCategory());
        Chapter chapter = entity.getChapter();
        // A null chapter writes nulls into all five of its columns. query still builds a Chapter
        // for every row, so the chapter reads back non-null, with reward and passPercent left at
        // the Chapter's own defaults.
        if (chapter == null) {
          stmt.bindNull(8); stmt.bindNull(9); stmt.bindNull(10); stmt.bindNull(11); stmt.bindNull(12);
        } else {
          stmt.bindLong(8, chapter.getReward());
          stmt.bindLong(9, chapter.getPassPercent());
          if (chapter.getTitleUrl() == null) stmt.bindNull(10); else stmt.bindString(10, chapter.getTitleUrl());
          if (chapter.getTitle() == null) stmt.bindNull(11); else stmt.bindString(11, chapter.getTitle());
          // Languages are stored as one JSON array string, which query parses back into an
          // ArrayList<Language>.
          if (chapter.getLanguages() == null) stmt.bindNull(12); else stmt.bindString(12, __gson.toJson(chapter.getLanguages()));
        }
        LastAttempt attempt = entity.getLastAttempt();
        // Score and created are null both when the attempt is missing and when its own field is
        // null. On read a LastAttempt is always created, so a chapter saved with no attempt
        // returns one whose score and created are null.
        if (attempt == null || attempt.getScore() == null) stmt.bindNull(13); else stmt.bindLong(13, attempt.getScore());
        if (attempt == null || attempt.getCreated() == null) stmt.bindNull(14); else stmt.bindString(14, attempt.getCreated());
      }
    };
  }

  @Override
  public List<ChapterData> c() {
    // Rows come back sorted by sequenceNo ascending, and rows with equal sequenceNo have no
    // defined order among themselves.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM ChapterData ORDER BY sequenceNo", 0));
  }

  @Override
  public void b(final ChapterData... chapters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterData.insert(chapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChapterData a(final int chapterId) {
    // Returns the first matching row, or null when there is none. It reuses query, which builds
    // the full list even though only one row is used.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChapterData WHERE chapterId = ?", 1);
    _statement.bindLong(1, chapterId);
    List<ChapterData> rows = query(_statement);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public void d(final int chapterId, final boolean viewed) {
    // The flag is passed as 1 or 0 so execute binds it as a number, matching how bind stores
    // isViewed. Nothing changes when no row has this chapterId.
    execute("UPDATE ChapterData SET isViewed = ? WHERE chapterId = ?", viewed ? 1 : 0, chapterId);
  }

  // Shared reader for the chapter queries. It takes over the statement and releases it with the
  // cursor, so callers must not reuse the statement afterwards. Column indexes are looked up by
  // name on every row, and a missing column throws.
  private List<ChapterData> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<ChapterData> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        ChapterData item = new ChapterData();
        item.setIsViewed(_cursor.getInt(_cursor.getColumnIndexOrThrow("isViewed")) != 0);
        item.setChapterId(_cursor.getInt(_cursor.getColumnIndexOrThrow("chapterId")));
        item.setAttemptCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("attemptCount")));
        item.setIsPassed(_cursor.getInt(_cursor.getColumnIndexOrThrow("isPassed")) != 0);
        int amt = _cursor.getColumnIndexOrThrow("amtEarned");
        // amtEarned checks isNull before getInt so that a stored null stays null instead of
        // becoming a number.
        item.setAmtEarned(_cursor.isNull(amt) ? null : _cursor.getInt(amt));
        item.setSequenceNo(_cursor.getInt(_cursor.getColumnIndexOrThrow("sequenceNo")));
        item.setCategory(_cursor.getString(_cursor.getColumnIndexOrThrow("category")));
        Chapter chapter = new Chapter();
        int reward = _cursor.getColumnIndexOrThrow("reward");
        if (!_cursor.isNull(reward)) chapter.setReward(_cursor.getInt(reward));
        int pass = _cursor.getColumnIndexOrThrow("passPercent");
        if (!_cursor.isNull(pass)) chapter.setPassPercent(_cursor.getInt(pass));
        chapter.setTitleUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("titleUrl")));
        chapter.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
        String languages = _cursor.getString(_cursor.getColumnIndexOrThrow("languages"));
        if (languages != null) {
          // The anonymous TypeToken subclass carries the full generic type ArrayList<Language>, so
          // Gson builds Language objects rather than untyped maps.
          chapter.setLanguages(__gson.fromJson(languages, new TypeToken<ArrayList<Language>>() {}.getType()));
        }
        item.setChapter(chapter);
        LastAttempt attempt = new LastAttempt();
        int score = _cursor.getColumnIndexOrThrow("score");
        attempt.setScore(_cursor.isNull(score) ? null : _cursor.getInt(score));
        attempt.setCreated(_cursor.getString(_cursor.getColumnIndexOrThrow("created")));
        item.setLastAttempt(attempt);
        _result.add(item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChapterDetailData e(final int id) {
    __db.assertNotSuspendingTransaction();
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChapterDetailData WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Returning here still runs the finally block, so the cursor is closed and the statement
      // released on the not-found path too.
      if (!_cursor.moveToFirst()) return null;
      ChapterDetailData item = new ChapterDetailData();
      item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
      item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
      item.setTitleUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("titleUrl")));
      String questions = _cursor.getString(_cursor.getColumnIndexOrThrow("questionData"));
      item.setQuestionData(questions == null ? new ArrayList<>() : __gson.fromJson(questions, new TypeToken<ArrayList<QuestionData>>() {}.getType()));
      item.setPassPercent(_cursor.getInt(_cursor.getColumnIndexOrThrow("passPercent")));
      item.setStatus(_cursor.getInt(_cursor.getColumnIndexOrThrow("status")));
      String contents = _cursor.getString(_cursor.getColumnIndexOrThrow("contents"));
      item.setContents(contents == null ? null : __gson.fromJson(contents, new TypeToken<ArrayList<Content>>() {}.getType()));
      item.setReward(_cursor.getInt(_cursor.getColumnIndexOrThrow("reward")));
      item.setSequenceNo(_cursor.getInt(_cursor.getColumnIndexOrThrow("sequenceNo")));
      item.setTrainingNecessity(_cursor.getInt(_cursor.getColumnIndexOrThrow("trainingNecessity")));
      return item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void f(final ChapterDetailData detail) {
    // Each value binds by its position in this argument list, so the order must match the column
    // list. The lists are written as Gson JSON or null, and a clash on a key overwrites the
    // existing detail row.
    execute("INSERT OR REPLACE INTO `ChapterDetailData` (`id`,`title`,`titleUrl`,`questionData`,`passPercent`,`status`,`contents`,`reward`,`sequenceNo`,`trainingNecessity`) VALUES (?,?,?,?,?,?,?,?,?,?)",
        detail.getId(), detail.getTitle(), detail.getTitleUrl(),
        detail.getQuestionData() == null ? null : __gson.toJson(detail.getQuestionData()),
        detail.getPassPercent(), detail.getStatus(),
        detail.getContents() == null ? null : __gson.toJson(detail.getContents()),
        detail.getReward(), detail.getSequenceNo(), detail.getTrainingNecessity());
  }

  @Override
  public void g() {
    // Empties only the detail table; chapters and answers are left alone.
    execute("DELETE FROM ChapterDetailData");
  }

  @Override
  public List<AnswerData> h(final int chapterId) {
    __db.assertNotSuspendingTransaction();
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AnswerData WHERE chapterId = ?", 1);
    _statement.bindLong(1, chapterId);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<AnswerData> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        AnswerData item = new AnswerData();
        item.setChapterId(_cursor.getInt(_cursor.getColumnIndexOrThrow("chapterId")));
        item.setQuestionId(_cursor.getString(_cursor.getColumnIndexOrThrow("questionId")));
        item.setAnswerKey(_cursor.getString(_cursor.getColumnIndexOrThrow("answerKey")));
        _result.add(item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void i(final AnswerData answer) {
    // A row that clashes on the AnswerData table's key is replaced, not duplicated.
    execute("INSERT OR REPLACE INTO `AnswerData` (`chapterId`,`questionId`,`answerKey`) VALUES (?,?,?)",
        answer.getChapterId(), answer.getQuestionId(), answer.getAnswerKey());
  }

  /** Runs one write statement, its values bound in order, in a transaction. */
  private void execute(String sql, Object... values) {
    // The statement is compiled and bound before the transaction opens. Parameters are 1-based, so
    // value k goes to position k + 1. Null binds as NULL, any Number binds as a long (an Integer 5
    // becomes 5L), and anything else binds as its toString text.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int k = 0; k < values.length; k++) {
      Object value = values[k];
      if (value == null) _stmt.bindNull(k + 1);
      else if (value instanceof Number) _stmt.bindLong(k + 1, ((Number) value).longValue());
      else _stmt.bindString(k + 1, value.toString());
    }
    // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful, so the
    // write is rolled back and the exception still propagates.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is closed only after the transaction ends, and any error from close is
      // swallowed so it cannot replace the write's own result or exception.
      try { _stmt.close(); } catch (Exception ignored) { }
    }
  }

  public static List<Class<?>> f() {
    return Collections.emptyList();
  }
}
