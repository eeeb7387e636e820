package com.microsoft.clarity.Ci;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.miberel.gandalf.ecom.core.data.reverse.Fields;
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData;
import in.miberel.gandalf.workmanager.uploads.models.S3ImgData;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.i, the S3 upload DAO (RoomDb.getS3UploadDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class j implements i {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<S3ImgData> __insertionAdapterOfS3ImgData;

  private final EntityDeletionOrUpdateAdapter<S3ImgData> __updateAdapterOfS3ImgData;

  private final EntityDeletionOrUpdateAdapter<S3ImgData> __deletionAdapterOfS3ImgData;

  public j(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfS3ImgData = new EntityInsertionAdapter<S3ImgData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `s3_upload_table` (`filePath`,`status`,`type`,`error`,`id`,`timestamp`,`mediaType`,`sequence_no`,`sku_id`,`url`,`message`,`riderDayOffTime`,`selfieTimeInterval`,`xAmzDate`,`acl`,`policy`,`xAmzCredential`,`xAmzAlgorithm`,`xAmzSignature`,`key`,`xAmzSecurityToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S3ImgData entity) {
        bindRow(stmt, entity);
      }
    };
    this.__updateAdapterOfS3ImgData = new EntityDeletionOrUpdateAdapter<S3ImgData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `s3_upload_table` SET `filePath` = ?,`status` = ?,`type` = ?,`error` = ?,`id` = ?,`timestamp` = ?,`mediaType` = ?,`sequence_no` = ?,`sku_id` = ?,`url` = ?,`message` = ?,`riderDayOffTime` = ?,`selfieTimeInterval` = ?,`xAmzDate` = ?,`acl` = ?,`policy` = ?,`xAmzCredential` = ?,`xAmzAlgorithm` = ?,`xAmzSignature` = ?,`key` = ?,`xAmzSecurityToken` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S3ImgData entity) {
        bindRow(stmt, entity);
        stmt.bindString(22, entity.getId());
      }
    };
    this.__deletionAdapterOfS3ImgData = new EntityDeletionOrUpdateAdapter<S3ImgData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `s3_upload_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S3ImgData entity) {
        stmt.bindString(1, entity.getId());
      }
    };
  }

  private static void bindRow(SupportSQLiteStatement stmt, S3ImgData entity) {
    stmt.bindString(1, entity.getFilePath());
    stmt.bindLong(2, entity.getStatus());
    bindText(stmt, 3, entity.getType());
    bindText(stmt, 4, entity.getError());
    stmt.bindString(5, entity.getId());
    stmt.bindLong(6, entity.getTimestamp());
    stmt.bindLong(7, entity.getMediaType());
    SignedPhotoUrlData.Post_objects post = entity.getPostObjects();
    bindText(stmt, 8, post.getSequence_no());
    bindText(stmt, 9, post.getSku_id());
    bindText(stmt, 10, post.getUrl());
    bindText(stmt, 11, post.getMessage());
    bindText(stmt, 12, post.getRiderDayOffTime());
    stmt.bindLong(13, post.getSelfieTimeInterval());
    Fields fields = post.getFields();
    bindText(stmt, 14, fields == null ? null : fields.getXAmzDate());
    bindText(stmt, 15, fields == null ? null : fields.getAcl());
    bindText(stmt, 16, fields == null ? null : fields.getPolicy());
    bindText(stmt, 17, fields == null ? null : fields.getXAmzCredential());
    bindText(stmt, 18, fields == null ? null : fields.getXAmzAlgorithm());
    bindText(stmt, 19, fields == null ? null : fields.getXAmzSignature());
    bindText(stmt, 20, fields == null ? null : fields.getKey());
    bindText(stmt, 21, fields == null ? null : fields.getXAmzSecurityToken());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
  }

  @Override
  public void insertAll(final java.util.List<S3ImgData> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfS3ImgData.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<S3ImgData> getEntries(final int first, final int second) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM s3_upload_table WHERE status IN (?, ?) ORDER BY timestamp", 2);
    _statement.bindLong(1, first);
    _statement.bindLong(2, second);
    return rows(_statement);
  }

  @Override
  public Object getAllUploadedImages(final kotlin.coroutines.Continuation<? super List<S3ImgData>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM s3_upload_table ORDER BY timestamp", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> rows(_statement), continuation);
  }

  private List<S3ImgData> rows(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<S3ImgData> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SignedPhotoUrlData.Post_objects _post = new SignedPhotoUrlData.Post_objects();
        _post.setSequence_no(text(_cursor, "sequence_no"));
        _post.setSku_id(text(_cursor, "sku_id"));
        _post.setUrl(text(_cursor, "url"));
        _post.setMessage(text(_cursor, "message"));
        _post.setRiderDayOffTime(text(_cursor, "riderDayOffTime"));
        _post.setSelfieTimeInterval(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "selfieTimeInterval")));
        // The signed form fields are stored flat; they come back only when every required one is there.
        final String[] _f = {text(_cursor, "xAmzDate"), text(_cursor, "acl"), text(_cursor, "policy"),
            text(_cursor, "xAmzCredential"), text(_cursor, "xAmzAlgorithm"), text(_cursor, "xAmzSignature"), text(_cursor, "key")};
        boolean _complete = true;
        for (String _v : _f) _complete &= _v != null;
        if (_complete) {
          _post.setFields(new Fields(_f[0], _f[1], _f[2], _f[3], _f[4], _f[5], _f[6], text(_cursor, "xAmzSecurityToken")));
        }
        _result.add(new S3ImgData(
            text(_cursor, "filePath"),
            _post,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
            text(_cursor, "type"),
            text(_cursor, "error"),
            text(_cursor, "id"),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final S3ImgData[] images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfS3ImgData.handleMultiple(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final S3ImgData[] images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfS3ImgData.handleMultiple(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImagesByStatusBefore(final int status, final long cutoffTimeMillis) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM s3_upload_table WHERE status = ? AND timestamp < ?");
    _stmt.bindLong(1, status);
    _stmt.bindLong(2, cutoffTimeMillis);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public Integer countPending(final int first, final int second) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM s3_upload_table WHERE status IN (?, ?)", 2);
    _statement.bindLong(1, first);
    _statement.bindLong(2, second);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static String text(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  public static List<Class<?>> m0() {
    return Collections.emptyList();
  }
}
