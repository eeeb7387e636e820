package com.microsoft.clarity.Ci;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.miberel.gandalf.ecom.core.data.reverse.Fields;
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData;
import in.miberel.gandalf.workmanager.uploads.models.S3ImgData;
import java.util.Collections;
import java.util.List;

/** Room's implementation of Ci.i, the S3 upload DAO (RoomDb.getS3UploadDao). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class j implements i {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<S3ImgData> __insertionAdapterOfS3ImgData;

  public j(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfS3ImgData = new EntityInsertionAdapter<S3ImgData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `s3_upload_table` (`filePath`,`status`,`type`,`error`,`id`,`timestamp`,`mediaType`,`sequence_no`,`sku_id`,`url`,`message`,`riderDayOffTime`,`selfieTimeInterval`,`xAmzDate`,`acl`,`policy`,`xAmzCredential`,`xAmzAlgorithm`,`xAmzSignature`,`key`,`xAmzSecurityToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S3ImgData entity) {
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
    };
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

  public static List<Class<?>> m0() {
    return Collections.emptyList();
  }
}
